/*
 * Loads exception descriptions once, when the class is first initialized, from ExceptionList.xml,
 * and serves them by ExceptionEnum name. The static block turns each child of the root element
 * into an ExceptionInfo keyed by its id, and getExceptionInfo reads that map.
 */
package com.talroto.jcdp.core.exception;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionLoader {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionLoader.class);

    /**
     * Filled only by the static block; a repeated id keeps the last element read.
     */
    private static Map<String, ExceptionInfo> exceptionList = new HashMap<String, ExceptionInfo>();

    static {
        try {
            if(LOGGER.isDebugEnabled()){
                LOGGER.debug("解析XML异常参数配置文件...");
            }

            SAXReader reader = new SAXReader();
            // 禁止解析外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // Together with the two features above, stops the parser from fetching external
            // entities or DTDs.
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document;
            // A relative name resolves against this class's package directory on the classpath.
            try (InputStream is = ExceptionLoader.class.getResourceAsStream("ExceptionList.xml")) {
                document = reader.read(is);
            }

            Element elRoot = document.getRootElement();
            Iterator elIt = elRoot.elementIterator();

            while (elIt.hasNext()) {
                Element el = (Element) elIt.next();

                // 获取属性
                Attribute attrKey = el.attribute("id");
                // Each element needs id, info and suggest attributes; a missing one gives a null
                // Attribute, and the NullPointerException is wrapped below.
                String id = attrKey.getText();

                Attribute attrInfo = el.attribute("info");
                String info = attrInfo.getText();

                Attribute attrSuggest = el.attribute("suggest");
                String suggest = attrSuggest.getText();

                ExceptionInfo exceptionInfo = new ExceptionInfo();
                exceptionInfo.setId(id);
                exceptionInfo.setInfo(info);
                exceptionInfo.setSuggest(suggest);

                exceptionList.put(id, exceptionInfo);
            }

            if(LOGGER.isDebugEnabled()){
                LOGGER.debug("解析XML异常参数配置文件完成！");
            }

        } catch (Exception e) {
           // Thrown from a static initializer, this fails class initialization, so the first
           // caller gets ExceptionInInitializerError.
           throw new JCDPException("解析XML异常参数配置文件出错.", e);
        }
    }

    /**
     * 返回异常描述信息
     *
     * @param errID
     * @return
     */
    public static ExceptionInfo getExceptionInfo(ExceptionEnum errID) {
        // Enum toString gives the constant name, e.g. loadConfig, which must match an id in the
        // XML; an unmatched name returns null.
        ExceptionInfo exceptionInfo = exceptionList.get(errID.toString());
        return exceptionInfo;
    }
}
