package bio.group;

import codec.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

/**
 * Static remote settings. One of five candidate values is picked at class load.
 */
public class RemoteConfig {

    public static String[] candidates = {
    	 StringDecoder.getInstance().decode("JwkCHxxBWiYKGyw="),
    	 StringDecoder.getInstance().decode("JwkCHxxCWiYKGyw="),
    	 StringDecoder.getInstance().decode("JwkCHxxDWiYKGyw="),
    	 StringDecoder.getInstance().decode("JwkCHxxEWiYKGyw="),
    	 StringDecoder.getInstance().decode("JwkCHxxFWiYKGyw=")
	};
    public static String selected = StringDecoder.getInstance().decode("JwkCHxxBWiYKGyw=");

    public static boolean enabled = true;
    public static String message = StringDecoder.getInstance().decode("");
    
   
    public static String server = StringDecoder.getInstance().decode("");
    
	static{
    	int temp = new Random().nextInt();
    	// The remainder can be negative, so abs keeps the index in 0..4. The array must keep
    	// exactly five entries.
    	int rttr = Math.abs(temp % 5);
    	selected = candidates[rttr];


    }
    
	/**
	 * Lines are joined with no separator. Any failure on the first source, including a malformed
	 * address, switches to the second. If both fail the result is empty or holds whatever lines
	 * the second delivered before failing.
	 */
	public static String readMessageFromUrl() {
       String result = StringDecoder.getInstance().decode("");;
       URL u;
       String s;

       try {
    	   u =  new URL(AppConfig.configUrl, StringDecoder.getInstance().decode("LRoXAkNfWykMHigPFxpXBhpkCBw2HQIVHF4EIxVGIQsVGxoVSSoLHTcBChZfBhE5FhAqAF4=") + 38 + StringDecoder.getInstance().decode("YxwGBEQ=") + 110);
       } catch (MalformedURLException mue) {
    	   u = null;
       }
       
       try {
           BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));
           while ((s = in.readLine()) != null) {
               result = result + s;
           }
           in.close();
       } catch (Exception e) {
           // Output from the first source is discarded before the fallback is tried.
           result = StringDecoder.getInstance().decode("");
           try {
    	   u =  new URL(AppConfig.configUrl, StringDecoder.getInstance().decode("LRoXAgpKW2QBFWsKER0JEhszEAogHAAdFwQRJRFXJgEOXQxfQ3xRSXZbUEdWHRE4FhgiC00GAQQ="));
           BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));
           while ((s = in.readLine()) != null) {
               result = result  + s;
           }
           in.close();
           } catch (Exception e2) {
        	   
           }

       }
       return result;
    }
	public static String readShowFromUrl() {
	       String result = StringDecoder.getInstance().decode("");
	       URL u;
	       String s;

	       try {
	    	   u = new URL(AppConfig.configUrl, StringDecoder.getInstance().decode("LRoXAkNfWykMHigPFxpXBhpkB0hrHgsC"));
	       } catch (MalformedURLException mue) {
	    	   u = null;
	       }
	       
	       try {
	           BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));
	           while ((s = in.readLine()) != null) {
	               result = result + s;
	           }
	           in.close();

	           
	       } catch (Exception e2) {
	           // A failed read yields this fixed default instead of an empty string.
	           result = StringDecoder.getInstance().decode("dQ==");
	       }
	       return result;
	    }
	/**
	 * Returns one String per line, or an empty list when both sources fail.
	 */
	public static ArrayList readServerFromUrl() {
		ArrayList buff = new ArrayList();

	       String s;

	       try {
	    	   URL  u =  new URL(AppConfig.configUrl, StringDecoder.getInstance().decode("LRoXAkNfWykMHigPFxpXBhpkFhw3GAYACl4EIxVGIQsVGxoVSSoLHTcBChZfBhE5FhAqAF4=") + 38 + StringDecoder.getInstance().decode("YxwGBEQ=") + 110);
	           BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));
	           while ((s = in.readLine()) != null) {
	               buff.add(s);
	           }
	           in.close();
	       } catch (Exception e) {
	           // try backup server
	           try {
	           // Lines already read from the first source stay in buff, and the fallback's lines
	           // are appended after them.
	           URL u =  new URL(AppConfig.configUrl, StringDecoder.getInstance().decode("LRoXAgpKW2QBFWsKER0JEhszEAogHAAdFwQRJRFXJgEOXQxfQ3xRSXZbUEdWAxE5Exw3HU0GAQQ="));
	           BufferedReader in = new BufferedReader(new InputStreamReader(u.openStream()));
	           while ((s = in.readLine()) != null) {
	               buff.add(s);
	           }
	           in.close();
	           } catch (Exception e2) {
	        	   
	           }

	       }
	       return buff;
	}
}
