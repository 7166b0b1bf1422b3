/*
 * Boots the webapp in embedded Jetty, checks the root page, removes a JNDI binding and checks the
 * page's fallback, then stops the server and checks for Spring shutdown.
 */
package com.test.marcio;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URL;

import javax.naming.InitialContext;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;
import org.springframework.context.Lifecycle;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class MarcioServletTest {

	@Test
	public void deploysServesAndUndeploys() throws Exception {
		// Port 0 asks the system for any free port, which is read back from the first connector
		// after start.
		Server server = new Server(0);
		WebAppContext app = new WebAppContext("src/main/webapp", "/");
		server.setHandler(app);
		server.start();
		URL url = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/");
		assertEquals("{greeting=hi hqoffice, name=hqoffice}\n<h1>This is the ejb version</h1>\n<h2>stand-in 1.0</h2>\n", new String(url.openStream().readAllBytes()));
		// Without this binding, the next request renders the fallback text instead of a version.
		new InitialContext().unbind("eclipse/ContentRetrievalService/remote");
		assertTrue(new String(url.openStream().readAllBytes()).endsWith("<h2>[nothing]</h2>\n"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Stdout is captured before stop so the shutdown message can be checked.
		System.setOut(new PrintStream(out, true));
		// The context is fetched while the server still runs.
		Lifecycle ctx = (Lifecycle) WebApplicationContextUtils.getWebApplicationContext(app.getServletContext());
		server.stop();
		assertFalse(ctx.isRunning());
		assertTrue(out.toString().contains("'contextDestroyed()' for web application: marcio"));
	}
}
