/*
 * Integration tests that run the stub server in a child process on port 18080, with tenant acme,
 * user admin, password secret and projects Invoices and Contracts, then drive the client against
 * it.
 */
package com.mitavik.connectors;

import static org.junit.Assert.*;

import com.mitavik.connectors.models.Credentials;
import org.junit.*;

public class FlexiCaptureWebServiceClientTest {
    @BeforeClass
    public static void start() throws Exception {
        server = new ProcessBuilder("java stubs/FlexiCaptureServer.java 18080 acme admin secret Invoices Contracts".split(" ")).start();
        // Blocks until the child prints its first byte, so the tests start only once the server is
        // listening.
        server.getInputStream().read();
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    @Test
    public void opensProjects() throws Exception {
        // Starts with a wrong password so the first call fails, then shows that new credentials
        // take effect on the same client.
        try (FlexiCaptureWebServiceClient client = client("wrong")) {
            assertThrows(Exception.class, () -> client.getProject("Invoices"));
            client.setCredentials(new Credentials("admin", "secret"));
            assertEquals("[Invoices, Contracts]", client.getProjectNames().toString());
            client.getProject("Invoices");
            client.close();
            // Expected to succeed after close, so the client must be usable again.
            client.getProject("Contracts");
        }
    }

    @Test
    public void failsWithDetails() {
        // Each expected message joins a client prefix with the server's fault string.
        assertEquals("An error occurred while getting Orders project. Project Orders not found.",
            assertThrows(FlexiCaptureConnectorException.class, () -> client("secret").getProject("Orders")).getMessage());
        assertEquals("Failed to get the projects. Access is denied.",
            assertThrows(FlexiCaptureConnectorException.class, () -> client("wrong").getProjectNames()).getMessage());
        assertThrows(IllegalArgumentException.class, () -> client("secret").setTenant(""));
    }

    private static FlexiCaptureWebServiceClient client(String password) {
        FlexiCaptureWebServiceClient client = new FlexiCaptureWebServiceClient("http://localhost:18080/");
        client.setTenant("acme");
        client.setCredentials(new Credentials("admin", password));
        return client;
    }

    private static Process server;
}
