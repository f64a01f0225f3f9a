// Stand-in for IBM's service integration bus JMS client, handing on to the ActiveMQ client.
package com.ibm.websphere.sib.api.jms;

/**
 * Makes the connection factories and queues of the bus.
 */
public class JmsFactoryFactory
{
 public static JmsFactoryFactory getInstance()
 {
  return new JmsFactoryFactory();
 }

 public JmsConnectionFactory createConnectionFactory()
 {
  return new JmsConnectionFactory();
 }

 public JmsQueue createQueue(String name)
 {
  return new JmsQueue(name);
 }
}
