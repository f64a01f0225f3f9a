// Stand-in for IBM's service integration bus server: an ActiveMQ broker that serves one bus, plain
// TCP on localhost:7276 and TLS on localhost:7286, until it is stopped.

import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;

import org.apache.activemq.broker.BrokerService;

/**
 * Serves the bus MDM.SIB.server1, or the bus named by the one argument, from the project root.
 */
public class BusServer
{
 public static void main(String[] args) throws Exception
 {
  String busName = args.length > 0 ? args[0] : "MDM.SIB.server1";
  String password = "BusServer";
  File key = new File("BusServerKey.p12");
  // The key for localhost is made on the first start.
  if (!key.exists() && new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
   "-alias", "localhost", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
   "-validity", "3650", "-storetype", "PKCS12", "-keystore", key.getPath(), "-storepass", password)
   .inheritIO().start().waitFor() != 0)
   throw new IllegalStateException("keytool could not make " + key);
  // The usage lines trust the key through DummyClientTrustFile.jks with the password WebAS.
  KeyStore trust = KeyStore.getInstance("PKCS12");
  trust.load(null, null);
  trust.setCertificateEntry("localhost", KeyStore.getInstance(key, password.toCharArray()).getCertificate("localhost"));
  try (FileOutputStream out = new FileOutputStream("DummyClientTrustFile.jks"))
  {
   trust.store(out, "WebAS".toCharArray());
  }
  System.setProperty("javax.net.ssl.keyStore", key.getPath());
  System.setProperty("javax.net.ssl.keyStorePassword", password);
  System.setProperty("javax.net.ssl.keyStoreType", "PKCS12");

  BrokerService broker = new BrokerService();
  broker.setBrokerName(busName);
  broker.setPersistent(false);
  broker.setUseJmx(false);
  broker.addConnector("tcp://localhost:7276");
  broker.addConnector("ssl://localhost:7286");
  broker.start();
  System.out.println("Serving the bus " + busName + " on localhost:7276 and localhost:7286:BootstrapSecureMessaging");
  broker.waitUntilStopped();
 }
}
