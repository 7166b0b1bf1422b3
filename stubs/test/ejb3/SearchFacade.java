// Stand-in for the remote interface of the application server's ContentRetrievalService EJB, which is not here.
package test.ejb3;

public interface SearchFacade {
	String getVersionNumber();
}
