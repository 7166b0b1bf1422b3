/*
 * Wraps Spring's root application context startup and shutdown with console logging. Before
 * delegating initialization, it logs the servlet context attribute names and sets a JVM-wide
 * system property and a servlet context attribute. Both values are set before the Spring context
 * is built, so they already exist when it loads.
 */
package com.test.marcio;

import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.springframework.web.context.ContextLoaderListener;

public class MarcioContextListener extends ContextLoaderListener {

	public void contextDestroyed(ServletContextEvent event) {
		String webAppName = event.getServletContext().getServletContextName();
		System.out.println("In method 'contextDestroyed()' for web application: " + webAppName + "; this class is: " + this.getClass().getName());
		// Logging happens first, so the message still appears even if closing the Spring context
		// throws.
		super.contextDestroyed(event);
	}

	@Override
	public void contextInitialized(ServletContextEvent event) {
		System.out.println("Initializing Configuration for web application: " + event.getServletContext().getServletContextName());
		System.out.println("Initializing Configuration for web application: " + event.getServletContext().getServletContextName());
		Enumeration<String> names = event.getServletContext().getAttributeNames();
		while (names.hasMoreElements()) {
			String name = names.nextElement();
			System.out.println("PROPERTY: " + name);
		}
		Properties systemProperties = System.getProperties();
		// This writes into the JVM-wide property set, so every web application in the same JVM
		// sees this value.
		systemProperties.put("app.context.name", "hqoffice");
		System.setProperties(systemProperties);

		ServletContext sc = event.getServletContext();
		sc.setAttribute("sample.context.name", event.getServletContext().getServletContextName());
		
		// The Spring root context is built here, after the values above are in place; the next
		// line runs only if this call returns without throwing.
		super.contextInitialized(event);
		System.out.println("Spring Beans initialised.");

	}
}
