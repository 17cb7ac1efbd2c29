package SCSL;

/**
 * Thin wrapper that delegates HTML encryption to com.lantatro.scsl.SLDsHtml.
 */
public class SLDsHtml {
	
	private com.lantatro.scsl.SLDsHtml instance = null;
	
	
	public SLDsHtml(){
		instance = new com.lantatro.scsl.SLDsHtml();
	}
	
	public String CreateEncHTML(String keyFileName, String id, String srcStream, String introStream) {
		
		return  instance.CreateEncHTML(keyFileName, id, srcStream, introStream);
	}

}
