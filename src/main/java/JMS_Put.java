import com.ibm.websphere.sib.api.jms.JmsConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueue;

import java.io.RandomAccessFile;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Sends one text message built from a fixed file to a fixed endpoint, bus and queue.
 */
public class JMS_Put {
 
 public static void main(String[] args)
 {
  JMS_Put test1 = new JMS_Put();
  test1.run();
 }
 
 public void run()
 {
  Connection conn = null;
  try
  {
   JmsFactoryFactory jff = JmsFactoryFactory.getInstance();
   JmsConnectionFactory jcf = jff.createConnectionFactory();
   
   jcf.setProviderEndpoints("localhost:7276");
   jcf.setBusName("MDM.SIB.server1");
   JmsQueue queue = jff.createQueue("MDM.MESSAGING.REQUEST");
 
   conn = jcf.createConnection();
   conn.start();
 
   RandomAccessFile f = new RandomAccessFile("/home/jdoe/Documents/IBM/MDM/xml/addPerson.xml", "r");
   // The buffer is sized from the file length, and the int cast limits it to files below 2 GB. The
   // bytes are later decoded with the platform default charset.
   byte[] data = new byte[(int) f.length()];
   f.read(data);
   f.close();
  
   // We create a session on top of the connection
   Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
  
   // We create a TextMessage
   TextMessage tm = session.createTextMessage(new String(data));
  
   MessageProducer producer = session.createProducer(queue);
   
   // We finally send the message
   producer.send(tm);
 
   // Close
   conn.close();
 
   System.out.println("Done!");
  }
  catch(Exception e)
  {
   // A failure before send means nothing is sent. An open connection is closed, and the program
   // exits with status 1.
   e.printStackTrace();
   try
   {
    if (conn != null)
     conn.close();
   }
   catch(Exception closing)
   {
    closing.printStackTrace();
   }
   System.exit(1);
  }
 }

}
