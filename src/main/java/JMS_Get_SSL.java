import com.ibm.websphere.sib.api.jms.JmsConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueue;

import java.io.RandomAccessFile;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Reads at most one message from the queue on the given bus and saves its text to a file.
 */
public class JMS_Get_SSL {
 
 public static void main(String[] args) {
  // Exactly four arguments are required, in the order url, bus name, queue name, file name. Any
  // other count prints usage and exits with -1.
  if (args.length != 4)
  {
   System.out.println("Usage:");
   System.out.println("java -cp \".:./lib/*:bin:$JAVA_HOME/jre/lib/*\" -Djavax.net.ssl.trustStore=DummyClientTrustFile.jks -Djavax.net.ssl.trustStorePassword=WebAS JMS_Get_SSL url busname queuename filename");
   System.out.println("eg");
   System.out.println("java -cp \".:./lib/*:bin:$JAVA_HOME/jre/lib/*\" -Djavax.net.ssl.trustStore=DummyClientTrustFile.jks -Djavax.net.ssl.trustStorePassword=WebAS JMS_Get_SSL localhost:7286:BootstrapSecureMessaging MDM.SIB.server1 MDM.BROADCAST broadcast.txt");
   System.out.println("or");
   System.out.println("java -cp \".:./lib/*:bin:$JAVA_HOME/jre/lib/*\" -Djavax.net.ssl.trustStore=DummyClientTrustFile.jks -Djavax.net.ssl.trustStorePassword=WebAS JMS_Get_SSL localhost:7286:BootstrapSecureMessaging MDM.SIB.server1 MDM.MESSAGING.SUCCESSFUL_RESPONSE response.txt");
   System.exit(-1);
  }

  JMS_Get_SSL test1 = new JMS_Get_SSL();
  String url=args[0];
  String busname=args[1];
  String QueueName=args[2];
  String filename=args[3];
  // run takes the same values in reverse order.
  test1.run(filename,QueueName, busname, url);
  System.exit(0);
 }
 
 public void run(String filename, String QueueName, String busname, String url )
 {
  try
  {
   JmsFactoryFactory jff = JmsFactoryFactory.getInstance();
   JmsConnectionFactory jcf = jff.createConnectionFactory();

   jcf.setProviderEndpoints(url);
   jcf.setBusName(busname);
   JmsQueue queue = jff.createQueue(QueueName);
 
   Connection conn = jcf.createConnection();
   // Messages are delivered only after the connection is started.
   conn.start();
 
   // A message is acknowledged only once its text is saved, so one that is not saved stays on the queue.
   Session session = conn.createSession(false, Session.CLIENT_ACKNOWLEDGE);

   // Create a consumer for the queue
   MessageConsumer consumer = session.createConsumer(queue);
 
   // Wait 2 seconds for a message
   Message message = consumer.receive(2000);
   // A null message means nothing arrived within the 2000 ms wait, and the file is left untouched.
   if (message == null)
    System.out.println("No messages read");
   else
   {
    System.out.println("1 Message read");
    // A message that is not a TextMessage makes this cast throw before the file is opened.
    TextMessage tm = (TextMessage)message;
    String msg = tm.getText();
    RandomAccessFile fw = new RandomAccessFile(filename, "rw");
    // Drop any previous content of the file
    fw.setLength(0);
    // The text is encoded with the platform default charset, as the senders decode it.
    fw.write(msg.getBytes());
    fw.close();
    message.acknowledge();
   }
 
   // Close
   conn.close();
 
   System.out.println("Done!");
  }
  catch(Exception e)
  {
   // Errors are printed, and the program exits with status 1.
   e.printStackTrace();
   System.exit(1);
  }
 }

}
