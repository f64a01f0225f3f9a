/*
 * Tests the put and get programs through their run methods against one non-persistent broker,
 * started once for the class on the plain endpoint and named after the bus. Each test writes files
 * in a temporary folder, puts and gets messages, then compares bytes. The queues are shared across
 * tests, so a message left on a queue stays there for the next test that reads from it.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the programs through their run methods against an in-process broker for the bus
 * MDM.SIB.server1 on the plain endpoint that JMS_Put names.
 */
public class JmsProgramsTest
{
 static final String URL = "localhost:7276", BUS = "MDM.SIB.server1";
 static BrokerService broker;

 @Rule
 public TemporaryFolder folder = new TemporaryFolder();

 @BeforeClass
 public static void startBroker() throws Exception
 {
  broker = new BrokerService();
  // The connection factory closes and rejects any server whose broker name differs from the
  // requested bus.
  broker.setBrokerName(BUS);
  broker.setPersistent(false);
  broker.setUseJmx(false);
  broker.addConnector("tcp://" + URL);
  broker.start();
 }

 @AfterClass
 public static void stopBroker() throws Exception
 {
  broker.stop();
 }

 Path write(String name, String text) throws Exception
 {
  return Files.writeString(folder.getRoot().toPath().resolve(name), text);
 }

 @Test
 public void putTwoFilesThenGetEachInOrder() throws Exception
 {
  // The non-ASCII name checks that the bytes survive the round trip unchanged.
  Path first = write("first.xml", "<person><name>Müller José</name></person>");
  Path second = write("second.xml", "<person/>");
  // This text is longer than either message, so the comparisons pass only if a get replaces the
  // whole file.
  Path out = write("out.txt", "an earlier content, longer than each message that is saved here");
  new JMS_Put_SSL().run(first.toString(), "MDM.BROADCAST", BUS, URL);
  new JMS_Put_SSL().run(second.toString(), "MDM.BROADCAST", BUS, URL);
  // Gets return messages in the order they were put, so the first get yields first.xml.
  new JMS_Get_SSL().run(out.toString(), "MDM.BROADCAST", BUS, URL);
  assertArrayEquals(Files.readAllBytes(first), Files.readAllBytes(out));
  new JMS_Get_SSL().run(out.toString(), "MDM.BROADCAST", BUS, URL);
  assertArrayEquals(Files.readAllBytes(second), Files.readAllBytes(out));
 }

 @Test
 public void getFromEmptyQueueLeavesFileAsItWas() throws Exception
 {
  Path out = write("out.txt", "earlier");
  // No test puts to this queue, so it stays empty.
  new JMS_Get_SSL().run(out.toString(), "MDM.MESSAGING.SUCCESSFUL_RESPONSE", BUS, URL);
  assertEquals("earlier", Files.readString(out));
 }

 @Test
 public void putSendsItsFixedFile() throws Exception
 {
  Path fixed = Paths.get("/home/jdoe/Documents/IBM/MDM/xml/addPerson.xml");
  Path created = null;
  // Stops at the first existing ancestor, leaving created as the highest missing path, or null if
  // the file already exists.
  for (Path p = fixed; !Files.exists(p); p = p.getParent())
   created = p;
  if (created != null)
  {
   Files.createDirectories(fixed.getParent());
   Files.writeString(fixed, "<addPerson/>");
  }
  try
  {
   new JMS_Put().run();
   Path out = write("out.txt", "");
   new JMS_Get_SSL().run(out.toString(), "MDM.MESSAGING.REQUEST", BUS, URL);
   assertArrayEquals(Files.readAllBytes(fixed), Files.readAllBytes(out));
  }
  finally
  {
   if (created != null)
    try (Stream<Path> made = Files.walk(created))
    {
     // Reverse order deletes children before their parents.
     made.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
  }
 }

 @Test
 public void wrongArgumentCountPrintsUsageAndExits255() throws Exception
 {
  for (String program : new String[] {"JMS_Put_SSL", "JMS_Get_SSL"})
  {
   // Passes three arguments, one fewer than the run methods take, to reach the usage path in main.
   Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
    "-cp", System.getProperty("java.class.path"), program, URL, BUS, "MDM.BROADCAST").start();
   // Reads the output to its end before waitFor, so a full pipe cannot stall the child.
   String out = new String(child.getInputStream().readAllBytes());
   assertEquals(255, child.waitFor());
   assertTrue(out, out.startsWith("Usage:"));
  }
 }
}
