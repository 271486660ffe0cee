import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Stand-in for MongoDB: serves the Mongo wire protocol from memory on localhost (port 27017, or
 * the system property "port"), until the process is stopped. Data is lost when it stops.
 */
public class MongoStub {

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("port", "27017"));
        MongoServer server = new MongoServer(new MemoryBackend());
        server.bind("localhost", port);
        System.out.println("Mongo stand-in listening on localhost:" + port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::shutdownNow));
        Thread.currentThread().join();
    }
}
