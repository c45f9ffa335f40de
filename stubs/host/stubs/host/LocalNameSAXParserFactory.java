/*
 * Stand-in for the host's default SAX parser factory. Android's own parser reports local names,
 * which the app's handlers compare; the JDK's default factory is not namespace-aware and reports
 * empty local names. This factory hands out the JDK's parser with namespace awareness on. It is
 * named in the javax.xml.parsers.SAXParserFactory system property for every run.
 */
package stubs.host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public final class LocalNameSAXParserFactory extends SAXParserFactory {

    private final SAXParserFactory jdkFactory = SAXParserFactory.newDefaultInstance();

    public LocalNameSAXParserFactory() {
        jdkFactory.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return jdkFactory.newSAXParser();
    }

    @Override
    public void setNamespaceAware(boolean awareness) {
        jdkFactory.setNamespaceAware(awareness);
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        jdkFactory.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return jdkFactory.getFeature(name);
    }
}
