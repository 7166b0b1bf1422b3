/*
 * Servlet that answers GET with the values resolved by the Spring bean "propertyConfigurer",
 * followed by a version string from a remote EJB found through JNDI. doGet reads the root web
 * application context from the servlet context, so the context listener must have started it
 * first.
 */
package com.test.marcio;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import test.ejb3.SearchFacade;

/**
 * Servlet implementation class MarcioServlet
 */
public class MarcioServlet extends HttpServlet {

	public MarcioServlet() {
		System.out.println("SAMPLE SERVLET CONSTRUCTED");
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		// getSession() creates a session when the request has none, just to reach the servlet
		// context.
		ServletContext cx = request.getSession().getServletContext();
		// Throws IllegalStateException when no root web application context is registered, failing
		// the request.
		ApplicationContext ctx = WebApplicationContextUtils.getRequiredWebApplicationContext(cx);
		// A ClassCastException follows if the bean registered under this name has another type.
		ExposablePropertyPaceholderConfigurer cfg = (ExposablePropertyPaceholderConfigurer) ctx.getBean("propertyConfigurer");
		System.out.println(cfg.getResolvedProps());

		response.getWriter().println(cfg.getResolvedProps());
		response.getWriter().println("<h1>This is the ejb version</h1>");
		response.getWriter().println("<h2>" + callEjb() + "</h2>");
	}

	private String callEjb() {
		// Returned unchanged when the JNDI lookup fails.
		String str = "[nothing]";
		try {
			InitialContext context = new InitialContext();
			try {
				SearchFacade ejb = (SearchFacade) context.lookup("eclipse/ContentRetrievalService/remote");
				str = ejb.getVersionNumber();
			} finally {
				// The JNDI context is closed even when the lookup or the EJB call throws.
				context.close();
			}
		} catch (NamingException e) {
			e.printStackTrace();
		}
		return str;
	}
}
