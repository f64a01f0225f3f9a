// Stand-in for IBM's service integration bus JMS client, handing on to the ActiveMQ client.
package com.ibm.websphere.sib.api.jms;

import org.apache.activemq.command.ActiveMQQueue;

/**
 * A queue of the bus, taken by a session as its destination.
 */
public class JmsQueue extends ActiveMQQueue
{
 JmsQueue(String name)
 {
  super(name);
 }
}
