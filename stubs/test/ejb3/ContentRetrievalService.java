// Stand-in for the application server's ContentRetrievalService bean, which is not here.
package test.ejb3;

public class ContentRetrievalService implements SearchFacade {
	public String getVersionNumber() {
		return "stand-in 1.0";
	}
}
