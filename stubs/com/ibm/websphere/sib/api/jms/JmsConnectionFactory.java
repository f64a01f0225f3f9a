// Stand-in for IBM's service integration bus JMS client, handing on to the ActiveMQ client.
package com.ibm.websphere.sib.api.jms;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Connects to the bus of the given name at an endpoint host:port or host:port:chain.
 */
public class JmsConnectionFactory
{
 private String providerEndpoints;
 private String busName;

 public void setProviderEndpoints(String providerEndpoints)
 {
  this.providerEndpoints = providerEndpoints;
 }

 public void setBusName(String busName)
 {
  this.busName = busName;
 }

 public Connection createConnection() throws JMSException
 {
  // The chain BootstrapSecureMessaging is TLS, any other chain, or none, is plain TCP. Daemon
  // transport threads let a program end once its output is printed.
  String[] endpoint = providerEndpoints.split(":");
  String scheme = endpoint.length > 2 && endpoint[2].equals("BootstrapSecureMessaging") ? "ssl" : "tcp";
  ActiveMQConnection conn = (ActiveMQConnection) new ActiveMQConnectionFactory(
   scheme + "://" + endpoint[0] + ":" + endpoint[1] + "?daemon=true").createConnection();
  // The server names the bus it serves.
  if (!busName.equals(conn.getBrokerName()))
  {
   conn.close();
   throw new JMSException("The server at " + providerEndpoints + " does not serve the bus " + busName);
  }
  return conn;
 }
}
