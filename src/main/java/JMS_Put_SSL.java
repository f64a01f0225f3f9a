/*
 * Reads a whole file and sends its text as one message to a named queue on a bus, with endpoint,
 * bus, queue and file taken from the command line. main checks the arguments, then run connects,
 * reads the file and sends through an auto-acknowledge session. Success exits with status 0.
 */
import com.ibm.websphere.sib.api.jms.JmsConnectionFactory;
import com.ibm.websphere.sib.api.jms.JmsFactoryFactory;
import com.ibm.websphere.sib.api.jms.JmsQueue;

import java.io.RandomAccessFile;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;

public class JMS_Put_SSL
{
 public static void main(String[] args) 
 {
  // Exactly four arguments are needed; any other count prints usage and exits with -1 before
  // anything connects.
  if (args.length != 4)
  {
   System.out.println("Usage:");
   System.out.println("java  -cp \".:./lib/*:bin:$JAVA_HOME/jre/lib/*\" JMS_Put_SSL url busname queuename filename");
   System.out.println("eg");
   System.out.println("java -cp \".:./lib/*:bin:$JAVA_HOME/jre/lib/*\" -Djavax.net.ssl.trustStore=DummyClientTrustFile.jks -Djavax.net.ssl.trustStorePassword=WebAS  JMS_Put_SSL localhost:7286:BootstrapSecureMessaging MDM.SIB.server1 MDM.MESSAGING.REQUEST addPerson.xml");
   System.exit(-1);
  }

  JMS_Put_SSL test1 = new JMS_Put_SSL();
  String url=args[0];
  String busname=args[1];
  String QueueName=args[2];
  String filename=args[3];
  test1.run(filename,QueueName, busname, url);
  System.exit(0);
 }
 
 public void run(String filename, String QueueName, String busname, String url )
 {
  try
  {
   JmsFactoryFactory jff = JmsFactoryFactory.getInstance();
   JmsConnectionFactory jcf = jff.createConnectionFactory();

   // The url, such as localhost:7286:BootstrapSecureMessaging, is passed unchanged as the provider
   // endpoint.
   jcf.setProviderEndpoints(url);
   jcf.setBusName(busname);
   JmsQueue queue = jff.createQueue(QueueName);
   
   Connection conn = jcf.createConnection();
   conn.start();

   RandomAccessFile f = new RandomAccessFile(filename, "r");
   // These bytes are decoded below with the platform default charset.
   byte[] data = new byte[(int) f.length()];
   f.read(data);
   f.close();
  
   // We create a session on top of the connection
   Session session = conn.createSession(false, Session.AUTO_ACKNOWLEDGE);
  
   // We create a TextMessage
   TextMessage tm = session.createTextMessage(new String(data));
  
   MessageProducer producer = session.createProducer(queue);

   producer.send(tm);
  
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
