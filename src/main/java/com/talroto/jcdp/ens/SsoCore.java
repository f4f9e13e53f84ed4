/*
 * Connects a web application to an external single sign-on and permission system over SOAP.
 * ssoMainForm checks an incoming sign-on request, stores the user in the HTTP session and
 * redirects. The other public methods query users, organizations, pages and permissions. Each
 * remote method creates its own Axis Call against an endpoint read from the static properties
 * loaded from ens.properties, invokes an operation in the tempuri.org namespace with string or int
 * arguments, and parses the XML string it gets back through parseXml. Permission data yields two
 * values that are attached to the session's UserInfo: a BigInteger bitmask built from page-code
 * numbers, and a map from action path to OR-ed operation flags. Most failures are caught and
 * printed, so callers get an empty list, an empty object, null or false rather than an exception.
 */
package com.talroto.jcdp.ens;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.mvc.Controller;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;
import org.xml.sax.SAXException;

/**
 * Prototype scope gives each injection point its own instance, so the request and response fields
 * it works with belong to that instance alone.
 */
@Component
@Scope("prototype")
public class SsoCore extends Controller {
	/**
	 * Shared by every instance and by the static getProperties. Each constructor call reloads the
	 * file and replaces this object outright; the old and new sets are not merged.
	 */
	private static Properties properties = null;
	/**
	 * Resource name passed to loadProperties, which looks it up on the thread context class loader
	 * before any other.
	 */
	static String ENS_FILE = "ens.properties";
	
	/**
	 *  单点登录后台Controller
	 *  
	 * 请求参数：refer=跳转地址&uc=人员ID&pk=签名Key&lk=当前iSecuSign客户端上的登录Key
	 */

	String ens_login_url = "ens.login.url";
	/**
	 * These fields hold property keys, not endpoint values. The value is read from properties when
	 * each remote call is built, so a reload takes effect on the next call.
	 */
	String ens_pk_url = "ens.pk.url";
	String ens_baseservice_url = "ens.baseservice.url";
	String ens_powerservice_url = "ens.powerservice.url";
	
	/**
	 * Read from the applicationname property at construction. It is sent to the sign-on and
	 * permission services and appended as the app parameter of login redirects. It is null when
	 * the file is absent or lacks the key.
	 */
	String applicationname = "";
	
	
  
    /**
     * Reloads the shared properties and reads the application name from them.
     */
    public SsoCore() {
    	super();
    	loadProperties(ENS_FILE);
    	applicationname = properties.getProperty("applicationname");
    }

    /**
     * Does the same loading as the no-argument constructor and also binds the given request and
     * response to this instance, for use by ssoMainForm and getEnsUserInfo.
     */
    public SsoCore(HttpServletRequest req,HttpServletResponse res) {
    	super();
        request = req;
        response = res;
    	
    	loadProperties(ENS_FILE);
    	applicationname = properties.getProperty("applicationname");
    }		
    
    /**
     * Handles the sign-on entry point in three branches. If the session's ensusername already
     * matches uc, ignoring case, the UserInfo is refreshed and the user is redirected to refer. A
     * request that carries both lk and pk is checked with SSOValidateSession and either logged in
     * or sent to the login page. Anything else goes straight to the login page. lk is only tested
     * for being non-empty; it is never sent to the service.
     */
    @SuppressWarnings("deprecation")
	public void ssoMainForm() {
    	try {
    		HttpSession session = request.getSession();
    		HttpServletResponse httpServletResponse = response;
    		HttpServletRequest httpRequest = request;
    		
            // Calling toString() on a missing refer parameter throws. The catch at the end passes
            // that exception to setException, and no redirect is sent.
            String refer = httpRequest.getParameter("refer").toString();
            // The regex tests the second character: '(?s).' consumes the leading slash, then the
            // character class matches a slash, a backslash or whitespace. So '/a/b' is kept, while
            // '//host' or a slash followed by a backslash falls back to /index/index. A bare '/'
            // is one character long, does not match, and is kept.
            if(!refer.startsWith("/") || refer.matches("(?s).[/\\\\\\s].*")){ //只跳转到本应用内的地址
            	refer = "/index/index";
            }
            // As with refer, a missing uc throws and the request ends through setException.
            String username = httpRequest.getParameter("uc").toString();
            // A missing pk or lk becomes an empty string. Unless the session already matches uc,
            // that sends the request to the login page in the final branch.
            String passkey = Objects.toString(httpRequest.getParameter("pk"), "");
            String loginkey = Objects.toString(httpRequest.getParameter("lk"), "");
            
            String clinetip = request.getRemoteAddr(); //应用程序的用户IP地址
            String loginurl = properties.getProperty(ens_login_url);
            if(clinetip.contains("0:0:0:0:0:0:0:1")){
            	clinetip = "127.0.0.1";
            }
            //session中已记录ensusername时
            Object ensusername= session.getAttribute("ensusername");
            // Names are compared in upper case, so 'abc' in the session matches uc=ABC. The
            // session then stores uc exactly as it was sent this time.
            if(null != ensusername && ensusername.toString().toUpperCase().equals(username.toUpperCase())){ //校验是否已登录
            	if(session.getAttribute("ensusername").toString().toUpperCase().equals(username.toUpperCase())){ //校验是否已登录
            		// Rebuilding UserInfo here fetches profile, organization and permissions from
            		// the services again on each repeat visit. Nothing is reused from the session.
            		UserInfo userInfo = getUserInfoByUserCode(username);
            		session.setAttribute("ensusername", username);
                    session.setAttribute("userInfo", userInfo);
                    
            		// For a refer containing ReportServer, every '*' is turned into '&'. For
            		// example, '/ReportServer?a=1*b=2' becomes '/ReportServer?a=1&b=2'.
            		if(refer.contains("ReportServer")){
                    	refer = refer.replace("*", "&");
                    }
            		response.sendRedirect(refer);
            	}	
            } else if((loginkey.length()>0) && (passkey.length()>0)){
            	// 若没有正常登录，则执行登录验证操作
              	Object[] obj ={clinetip,applicationname,username,passkey};
              	boolean result = false;
              	if(clinetip.contains("127.0.0.1")){
              		Object[] ipv6Obj ={"::1",applicationname,username,passkey};
              		result = SSOValidateSession(obj)||SSOValidateSession(ipv6Obj);
              	}else{
              		result = SSOValidateSession(obj);
              	}
                if (result) {  //校验是否登录成功
                	// 3.登录成功，设置跳转到业务系统主页面
                	UserInfo userInfo = getUserInfoByUserCode(username);
                	
                	// ensusername is what the first branch and getEnsUserInfo read on later
                	// requests. userInfo carries the bitmask and action map built by
                	// getUserInfoByUserCode.
                	session.setAttribute("ensusername", username);
                	session.setAttribute("userInfo", userInfo);
                	if(refer.contains("ReportServer")){
                    	refer = refer.replace("*", "&");
                    } 
                    response.sendRedirect(refer);    
                } else {// 4.登录不成功，转向登录界面
                	// The unmodified refer goes URL-encoded into the url parameter, for example
                	// '/doc/list' becomes '%2Fdoc%2Flist'. The app value is appended without
                	// encoding.
                	String nexturl = loginurl + "?url=" + URLEncoder.encode(refer, "UTF-8") + "&app=" + applicationname;
                	response.sendRedirect(nexturl);
                }
            }else{
              	// 3.未登录,设置跳转到登录界面
            	String nexturl = loginurl + "?url=" + URLEncoder.encode(refer, "UTF-8") + "&app=" + applicationname;
            	response.sendRedirect(nexturl);
            }
         
         } catch (IOException e) {
             // Both catch blocks hand the exception to setException. A failure before sendRedirect
             // leaves the response without a redirect from this method.
             setException(e);
         } catch (Exception e) {
         	setException(e);
         }
        
    }

	/**
	 * Reads only the session's ensusername. The returned object has just the user name set, or
	 * nothing set when no one has signed on in this session.
	 */
	public EnsUserInfo getEnsUserInfo(){ 	
    	EnsUserInfo  ensUserInfo = new EnsUserInfo();
    	HttpSession session = request.getSession();
    	if(session != null && session.getAttribute("ensusername") != null){
    		String username = session.getAttribute("ensusername").toString();
    		ensUserInfo.setUserName(username);
    	}
    	return ensUserInfo;
    }
	
	/**
	 * Combines three lookups for usercode: the profile and default organization from
	 * getUserAllInfo, the page bitmask from UserActionValue, and the action-to-operation map from
	 * UserActionJsonValue. The two permission helpers each call getPermissionByUserID, so the
	 * permission service is queried twice per call.
	 */
	public UserInfo getUserInfoByUserCode(String usercode){
		UserInfo userInfo = new UserInfo();
		userInfo = getUserAllInfo(usercode);
		
		BigInteger actionvalue = UserActionValue(usercode);
		Map<String, Integer> actionjsonvalue = UserActionJsonValue(usercode);
		userInfo.setActionValue(actionvalue);
		userInfo.setOpValue(actionjsonvalue);
		return userInfo;
	}
	//获取用户信息
    public EnsUserInfo getEnsUserInfoByUserCode(String usercode){ 	
		// Calls GetUserInfoByUserCode and reads Name, OrgCode and OrgName from the root of the
		// reply. Both ID and UserCode are set to the input code. Any failure, from a missing
		// endpoint to an unparsable reply, returns null.
		try {
			String  endpoint = properties.getProperty(ens_baseservice_url);
			
	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        Object[] obj ={usercode};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetUserInfoByUserCode";
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));

	        // The same endpoint test recurs in the other service methods. The operation QName
	        // keeps its namespace in either case; only the parameter names change.
	        String paramNameSpace ="http://tempuri.org/";
	        // 非.asmx服务的参数不使用命名空间
	        if(endpoint.indexOf(".asmx")<0){
	        	paramNameSpace ="";
	        }
	        
	        // The parameter QName must carry the service's argument name. Values in obj are bound
	        // to the declared parameters by position.
	        call.addParameter(new QName(paramNameSpace,"usercode"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        call.setUseSOAPAction(true);
	       
	        call.setReturnType(XMLType.XSD_STRING);
	        // The SOAPAction header is the namespace string followed directly by the operation
	        // name.
	        call.setSOAPActionURI(nameSpace + callFuction);
	        // invoke sends obj in the order the parameters were added, and the reply is cast to
	        // String as declared by setReturnType.
	        String result = (String) call.invoke(obj);
	        // parseXml fails on a null or malformed reply, which ends in the catch and yields
	        // null.
	        Document document = parseXml(result);
			Element info = document.getRootElement();
			String rootEleName = info.getName();
			
			String name = "";
			String orgcode = "";
			String orgname = "";
			
			// dom4j's element() returns null for an absent child, so each lookup is guarded and an
			// absent field becomes an empty string.
			name = info.element("Name") == null ? "" : info.element("Name").getText();
			orgcode = info.element("OrgCode") == null ? "" : info.element("OrgCode").getText();
			orgname = info.element("OrgName") == null ? "" : info.element("OrgName").getText();
			EnsUserInfo ensUserInfo = new EnsUserInfo();
			ensUserInfo.setID(usercode);
			ensUserInfo.setUserCode(usercode);
			ensUserInfo.setUserName(name);
			ensUserInfo.setOrgId(orgcode);
			ensUserInfo.setOrgName(orgname);
		
			return ensUserInfo;
			
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return null;
	    }
    }
	
    //验证Session
	public boolean SSOValidateSession(Object[] patameters){ 
		try {
			String  endpoint = properties.getProperty(ens_pk_url);
	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	      
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "ValidateSession";
	       
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace, callFuction));

	        call.addParameter(new QName(nameSpace,"clinetip"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(nameSpace,"applicationname"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(nameSpace,"username"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(nameSpace,"passkey"),XMLType.XSD_STRING,ParameterMode.IN);
	       
	        call.setUseSOAPAction(true);
	       
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(patameters);

	        return Boolean.parseBoolean(result);
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return false;
	    }
    }
	/**
	 * Loads the shared properties lazily, under a lock on ConfigHelper.class. The null check is
	 * repeated inside the lock so that a caller who waited does not load the file again.
	 * Constructors still reload it unconditionally.
	 */
	public static Properties getProperties(){
		if(properties == null){
			synchronized(ConfigHelper.class){
				if(properties==null){
					loadProperties(ENS_FILE);
				}
			}
		}
		return properties;
	}
    /**
     * Looks the resource up on the thread context class loader, then falls back to
     * ConfigHelper.class.getResourceAsStream. That fallback resolves a name without a leading
     * slash relative to ConfigHelper's package. A missing file or a failed load still replaces
     * properties with a new object that may be empty or partly filled, so getProperty then returns
     * null for absent keys.
     */
    public static void loadProperties(String filename) {
        InputStream in = null;

        ClassLoader threadContextClassLoader = Thread.currentThread().getContextClassLoader();
        Properties loaded = new Properties();

        if (threadContextClassLoader != null) {
            in = threadContextClassLoader.getResourceAsStream(filename);

        } else {
            in = null;

        }
        // Reached when there is no context class loader or when it did not find the file.
        if (in == null) {
            in = ConfigHelper.class.getResourceAsStream(filename);

            
        }
        if (in != null) {
            try {
                loaded.load(in);

             
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // The stream is closed whether or not load succeeded. A failure to close is
                // ignored.
                try {
                    in.close();

                } catch (IOException exc) {
                }
            }
        }
        // Assigned only after loading finishes, so this method never points the shared field at an
        // object it is still filling.
        properties = loaded;
    }

	// 转义拼接进过滤条件XML中的值
	private static String escapeXml(String value) {
		// Escapes the five XML special characters. '&' is replaced first so that the ampersands of
		// the entities added later are not escaped again; for example, 'R&D <1>' becomes 'R&amp;D
		// &lt;1&gt;'. Null is returned unchanged, and string concatenation then writes it as the
		// text null.
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	// 解析服务返回的XML，不加载外部实体
	private static Document parseXml(String text) throws Exception {
		// Each feature is set before read. The three calls turn off external general entities,
		// external parameter entities and loading of an external DTD. If the parser rejects one,
		// the SAXException is swallowed and the features after it in the try block are not set.
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持这些特性时按默认设置解析
		}
		// A null text makes the StringReader constructor throw NullPointerException, which callers
		// catch in their own handlers.
		return reader.read(new StringReader(text));
	}
	
	
	/**
	 * Builds a UserInfo from getEnsUserInfoByUserCode. userid fills the login name, id and user
	 * code, the service's Name fills the user name, and the user type is 1. The user's OrgCode is
	 * resolved through getOrgByOrgCode, and that single OrgInfo is both the sole entry in the org
	 * list and the default org. A non-null result from getEnsUserInfoByUserCode is needed here,
	 * and that method returns null when its call fails.
	 */
	public UserInfo getUserAllInfo(String userid){
		EnsUserInfo ensUserInfo = getEnsUserInfoByUserCode(userid); 
		UserInfo userInfo = new UserInfo();
		
		userInfo.setLoginName(userid);
		userInfo.setId(userid);
		userInfo.setUserName(ensUserInfo.getUserName());
		userInfo.setUserCode(userid);
		userInfo.setUserType(1);
	
		List<OrgInfo> orgInfos = new ArrayList<OrgInfo>();
		OrgInfo orgInfo = new OrgInfo();


		orgInfo = getOrgByOrgCode(ensUserInfo.getOrgId());
		orgInfos.add(orgInfo);

		userInfo.setOrgList(orgInfos);
	
		userInfo.setDefaultOrgInfo(orgInfo);
		return userInfo;
	}
	
	public JSONArray getAllPageSet(Map<String, Object> param, PageSet pageSet,
			OrderSet orderSet) throws Exception {
		JSONArray list = new JSONArray();
		try {
			String endpoint = properties.getProperty(ens_baseservice_url);

			Service service = new Service();
			Call call = (Call) service.createCall();
			String filterlist = "";
			// The filter is a fixed XML document. NameList, ValueList and OperList each hold two
			// entries in the same order, joined by the LogicToken.
			filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
					+ "  <NameList>\n"
					+ "    <anyType xsi:type=\"xsd:string\">Name</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:string\">UserCode</anyType>\n"
					+ "  </NameList>\n"
					+ "  <ObjectList />\n"
					+ "  <LogicToken>And</LogicToken>\n"
					+ "  <ChildFilterList />\n"
					+ "  <ValueList>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%张三%</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%0%</anyType>\n"
					+ "  </ValueList>\n"
					+ "  <OperList>\n"
					+ "    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "  </OperList>\n" + "</SFilterList>";
			// The whole filter XML travels as one string argument, bound to the single filterlist
			// parameter added below.
			Object[] obj = { filterlist };
			String nameSpace = "http://tempuri.org/";
			String callFuction = "GetUserInfoList";

			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperationName(new QName(nameSpace, callFuction));

			String paramNameSpace = "http://tempuri.org/";
			// 非.asmx服务的参数不使用命名空间
			if (endpoint.indexOf(".asmx") < 0) {
				paramNameSpace = "";
			}
			call.addParameter(new QName(paramNameSpace, "filterlist"),
					XMLType.XSD_STRING, ParameterMode.IN);

			call.setUseSOAPAction(true);

			call.setReturnType(XMLType.XSD_STRING);
			call.setSOAPActionURI(nameSpace + callFuction);
			String result = (String) call.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	
	public JSONArray getUserListPageSet(Map<String, Object> param, PageSet pageSet,
			OrderSet orderSet) throws Exception {
		JSONArray list = new JSONArray();
		try {
			String endpoint = properties.getProperty(ens_baseservice_url);

			Service service = new Service();
			Call call = (Call) service.createCall();
			String filterlist = "";
			filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
					+ "  <NameList>\n"
					+ "    <anyType xsi:type=\"xsd:string\">Name</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:string\">UserCode</anyType>\n"
					+ "  </NameList>\n"
					+ "  <ObjectList />\n"
					+ "  <LogicToken>And</LogicToken>\n"
					+ "  <ChildFilterList />\n"
					+ "  <ValueList>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%张三%</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%0%</anyType>\n"
					+ "  </ValueList>\n"
					+ "  <OperList>\n"
					+ "    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "  </OperList>\n" + "</SFilterList>";
			// Four values, in the order of the four parameters added below: the filter XML, an
			// empty sortlist, pageindex 1 and pagesize 10.
			Object[] obj = { filterlist,"",1,10 };
			String nameSpace = "http://tempuri.org/";
			String callFuction = "GetUserInfoForPage";

			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperationName(new QName(nameSpace, callFuction));

			String paramNameSpace = "http://tempuri.org/";
			// 非.asmx服务的参数不使用命名空间
			if (endpoint.indexOf(".asmx") < 0) {
				paramNameSpace = "";
			}
			call.addParameter(new QName(paramNameSpace, "filterlist"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "sortlist"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "pageindex"),
					XMLType.XSD_INT, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "pagesize"),
					XMLType.XSD_INT, ParameterMode.IN);
			
			call.setUseSOAPAction(true);

			call.setReturnType(XMLType.XSD_STRING);
			call.setSOAPActionURI(nameSpace + callFuction);
			String result = (String) call.invoke(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}


	/**
	 * Fetches the user's permissions for this application from GetOwnPermissionList and turns each
	 * SPermissionInfo element into an SPermissionInfo object with its pages. PermissionCode,
	 * PermissionName, Level and TypeCode must be present. A missing one throws, the catch prints
	 * it, and the list is returned with the entries built before it. ExtendSet is optional and
	 * becomes an empty string.
	 */
	public List<SPermissionInfo> getPermissionByUserID(String usercode){
		List<SPermissionInfo> list = new ArrayList<SPermissionInfo>();
		try {
			String  endpoint = properties.getProperty(ens_powerservice_url);

	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        // The order matches the parameters added below: usercode, then applicationname.
	        Object[] obj ={usercode,applicationname};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetOwnPermissionList";
	       
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
            String paramNameSpace = "http://tempuri.org/";
            // 非.asmx服务的参数不使用命名空间
            if(endpoint.indexOf(".asmx")<0){
            	paramNameSpace ="";
            }

	        call.addParameter(new QName(paramNameSpace,"usercode"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(paramNameSpace,"applicationname"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			

  			// Only direct children of the root named SPermissionInfo are visited; other children
  			// are ignored.
  			Iterator<Element> it = info.elementIterator("SPermissionInfo");
   
  			
  			while (it.hasNext()) {
  				SPermissionInfo sPermissionInfo = new SPermissionInfo();
  				Element pageitem = it.next();
  			
				String code = "";
				String title = "";
				String level = "";
				String typecode = "";
				String extend = "";
				
				code = pageitem.element("PermissionCode").getText();
				title = pageitem.element("PermissionName").getText();
				level = pageitem.element("Level").getText();
				typecode = pageitem.element("TypeCode").getText();
				extend = pageitem.element("ExtendSet") == null? "" : pageitem.element("ExtendSet").getText();
				
				sPermissionInfo.setPermissionCode(code);
				sPermissionInfo.setPermissionName(title);
				sPermissionInfo.setLevel(level);
				sPermissionInfo.setTypeCode(typecode);
				sPermissionInfo.setExtendSet(extend);
				
				// A permission may carry several PageList elements. Pages from all of them go into
				// one list, each read from the code, title and path attributes of a PageInfo
				// child.
				Iterator<Element> itPageList = pageitem.elementIterator("PageList");
				List<PageInfo> pageInfoList = new ArrayList<PageInfo>();
				while(itPageList.hasNext()){
					Element pageit = itPageList.next();
					Iterator<Element> itpage = pageit.elementIterator("PageInfo");
					while(itpage.hasNext()){
						Element page = itpage.next();
						PageInfo pageInfo = new PageInfo();
						// attribute() returns null when the attribute is absent, so getText throws
						// and ends parsing for the rest of the reply.
						pageInfo.setCode(page.attribute("code").getText());
						pageInfo.setTitle(page.attribute("title").getText());
						pageInfo.setPath(page.attribute("path").getText());
						
						pageInfoList.add(pageInfo);
					}
				}

				sPermissionInfo.setPageInfoList(pageInfoList);
				list.add(sPermissionInfo);
  			}
	   } catch (Exception e) {
	    	e.printStackTrace();
	   }
		
		return list;
    }
	
	/**
	 * Lists the pages registered for this application through GetPowerPage, one PageInfo per
	 * pageItem element, built from its code, title and path attributes. getActionValue and
	 * getUserListByPerssion match request paths against this list by comparing '/' + path.
	 */
	public List<PageInfo> getPageList(){
		List<PageInfo> pageInfoList = new ArrayList<PageInfo>();
		try{
			String  endpoint = properties.getProperty(ens_powerservice_url);

	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        Object[] obj ={applicationname};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetPowerPage";
	       
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
            String paramNameSpace = "http://tempuri.org/";
            // 非.asmx服务的参数不使用命名空间
            if(endpoint.indexOf(".asmx")<0){
            	paramNameSpace ="";
            }

	        call.addParameter(new QName(paramNameSpace,"applicationname"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			
  			// Only direct pageItem children are read. A missing code, title or path attribute
  			// throws, and the pages collected so far are returned.
  			Iterator<Element> it = info.elementIterator("pageItem");
  			
			while(it.hasNext()) {
				Element pageitem = it.next();
				String code = "";
				String title = "";
				String path = "";
				
				code = pageitem.attribute("code").getText();
				title = pageitem.attribute("title").getText();
				path = pageitem.attribute("path").getText();
				
				PageInfo pageInfo = new PageInfo();
				pageInfo.setCode(code);
				pageInfo.setTitle(title);
				pageInfo.setPath(path);
				pageInfoList.add(pageInfo);
			}
		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return pageInfoList;
    }
	
	
	/**
	 * Reads the application's permission tree from GetPermissionList. BusinessType elements
	 * (attribute code) hold permission elements (code, name, page), which hold extendset elements
	 * (code, mode, value), which hold extitem elements (code, text). Each list setter runs inside
	 * its child loop, so this method never sets the list on a node that has no children.
	 */
	public List<BusinessType> getBusinessTypeList(){
		List<BusinessType> businessTypesList = new ArrayList<BusinessType>();
		try{
			String  endpoint = properties.getProperty(ens_powerservice_url);

	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        Object[] obj ={applicationname};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetPermissionList";
	       
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
            String paramNameSpace = "http://tempuri.org/";
            // 非.asmx服务的参数不使用命名空间
            if(endpoint.indexOf(".asmx")<0){
            	paramNameSpace ="";
            }
	        call.addParameter(new QName(paramNameSpace,"applicationname"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			
  			Iterator<Element> it = info.elementIterator("BusinessType");
  			
			while(it.hasNext()) {
				BusinessType businessType = new BusinessType();
				Element businessTypeItem = it.next();

				String businessTypeCode = businessTypeItem.attribute("code").getText();
				businessType.setCode(businessTypeCode);

				Iterator<Element> permissionlist = businessTypeItem.elementIterator("permission");
				List<PermissionInfo> permissionInfoList = new ArrayList<PermissionInfo>();
				while(permissionlist.hasNext()){
					PermissionInfo permissionInfo = new PermissionInfo();
					Element permission = permissionlist.next();
					String permissioncode = permission.attribute("code").getText();
					String permissionname = permission.attribute("name").getText();
					String permissionpage = permission.attribute("page").getText();
					
					permissionInfo.setCode(permissioncode);
					permissionInfo.setName(permissionname);
					permissionInfo.setPage(permissionpage);
					
					Iterator<Element> extendsetlist = permission.elementIterator("extendset");
					List<ExtendSet> extendSetList = new ArrayList<ExtendSet>();
					while(extendsetlist.hasNext()){
						ExtendSet extendSet = new ExtendSet();
						Element extend = extendsetlist.next();

						String extendsetcode = extend.attribute("code").getText();
						String extendsetmode = extend.attribute("mode").getText();
						String extendsetvalue = extend.attribute("value").getText();
						
						extendSet.setCode(extendsetcode);
						extendSet.setMode(extendsetmode);
						extendSet.setValue(extendsetvalue);
						Iterator<Element> extitemlist = extend.elementIterator("extitem");
						List<Extitem> extitemList = new ArrayList<Extitem>();
						while(extitemlist.hasNext()){
							Element extitem = extitemlist.next();
							String extitemcode = extitem.attribute("code").getText();
							String exitemtext = extitem.attribute("text").getText();
							Extitem extitemInfo = new Extitem();
							extitemInfo.setCode(extitemcode);
							extitemInfo.setText(exitemtext);
							extitemList.add(extitemInfo);
							extendSet.setExtitemList(extitemList);
						}
						extendSetList.add(extendSet);
						permissionInfo.setExtendSetList(extendSetList);		
					}
					permissionInfoList.add(permissionInfo);
					businessType.setPermissionInfoList(permissionInfoList);
					
				}
				businessTypesList.add(businessType);
			}
		
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return businessTypesList;
    }
	
	
	
	/**
	 * Turns the user's page codes into a bitmask. For each page of each permission, the text after
	 * the first '_' in the code is parsed as a bit index and that bit is set. Codes 'P_0' and
	 * 'P_3' give 1 + 8 = 9, and a repeated code sets the same bit again. A code without '_' is
	 * parsed whole, because indexOf returns -1. A non-numeric index throws, and the mask built so
	 * far is returned.
	 */
	public BigInteger UserActionValue(String usercode){
		BigInteger totalValue = BigInteger.ZERO;
		try{
			List<SPermissionInfo> list = getPermissionByUserID(usercode);
			
  			for(int i=0; i<list.size();i++){
  				SPermissionInfo sPermissionInfo = list.get(i);
  				
  				for(int j=0;j<sPermissionInfo.getPageInfoList().size();j++){
  					int n = Integer.parseInt(sPermissionInfo.getPageInfoList().get(j).getCode()
  								.substring(sPermissionInfo.getPageInfoList().get(j).getCode().indexOf("_")+1));
  					totalValue = totalValue.setBit(n);
  				}  			
  			}
		}catch(Exception e){
    		e.printStackTrace();
    	}
		
		return totalValue;
	}
	
	/**
	 * Builds a map from '/' + page path to an OR of operation values taken from each permission's
	 * ExtendSet string. ExtendSet holds entries separated by '$', each shaped
	 * 'pagecode:part|part'. An entry applies to pages in the same permission whose code equals
	 * pagecode. A part with '_' after its first character keeps only the text after its second
	 * '_', minus the last character, so 'P_3_2_' yields 2. Any other part is parsed whole.
	 */
	public Map<String,Integer> UserActionJsonValue(String usercode){
		Map<String,Integer> opinfo = new HashMap<String,Integer>();
		try{
			List<SPermissionInfo> list = getPermissionByUserID(usercode);
			for(int i=0; i<list.size();i++){
  				String extendcode = list.get(i).getExtendSet();  
  				if(extendcode!=null && extendcode.length()>0){
  					String[] ext = new String[] {};
  					ext = extendcode.split("\\$");
  					for(int j=0;j<ext.length;j++){   		
  						for(int k=0; k<list.get(i).getPageInfoList().size(); k++){
  							PageInfo pageInfo = list.get(i).getPageInfoList().get(k);
  							// An entry without ':' makes indexOf return -1 and substring throw.
  							// The catch then stops the whole build, and the map returned holds
  							// only what was merged before that entry.
  							String pagecode = ext[j].substring(0, ext[j].indexOf(":")); 
  							String action = "/"+pageInfo.getPath();
  							if(pagecode.equals(pageInfo.getCode())){
  								String[] actionvalue = ext[j].substring(ext[j].indexOf(":")+1).split("\\|");
  								for (String actionPart : actionvalue) {
  									String opValueText = "";
  									if(actionPart.indexOf("_") > 0){
  										opValueText = actionPart.substring(actionPart.indexOf("_", actionPart.indexOf("_")+1)+1,actionPart.length()-1);
  									} else {
  										opValueText = actionPart;
  									}
  									int opValue = Integer.parseInt(opValueText);
  	      							// Parts '4' and '2' for path 'doc/list' leave '/doc/list'
  	      							// mapped to 4 | 2 = 6. A later permission that adds 1 for the
  	      							// same path makes it 7.
  	      							if(opinfo.containsKey(action)){
  	      								int tempValue = opinfo.get(action);
  	      								opValue = opValue | tempValue;
  	      							}
  	      							opinfo.put(action, opValue);
  	      						}
  	      					}
  	      				}
  					}    
  				}  			
  			}
		}catch(Exception e){
    		e.printStackTrace();
    	}
		return opinfo;
	}
	
	/**
	 * Finds the page whose '/' + path equals actionPath and returns the number after the first '_'
	 * in its code; '/doc/list' with code 'P_7' gives 7. The page list is fetched from the service
	 * on every call. No match, a null actionPath or a non-numeric code leaves the result at 0.
	 */
	public Integer getActionValue(String actionPath){
		int acvalue = 0;
		try{
			List<PageInfo> list = getPageList();
  			for(int j=0;j<list.size();j++){
  				if(actionPath.equals("/"+ list.get(j).getPath())){
  					acvalue = Integer.parseInt(list.get(j).getCode().substring(list.get(j).getCode().indexOf("_")+1));
  					
  					break;
  				}
  			}
		
		}catch(Exception e){
    		e.printStackTrace();
    	}
		return acvalue;
	}
	
	
	/**
	 * Finds users allowed to act on one page. controllerpath + action is matched against '/' +
	 * path from getPageList, so '/doc/' + 'list' matches path 'doc/list'. Every permission whose
	 * page attribute contains that page code is collected from getBusinessTypeList.
	 * GetOrgUserListByExtCode is then called once per collected permission with orgid, and users
	 * from all calls are appended in turn. If no page matches, no user call is made and the list
	 * is empty.
	 */
	public List<UserInfo> getUserListByPerssion(String controllerpath,
			String action, String opvalue, String orgid) {
		List<UserInfo> userlist = new ArrayList<UserInfo>();
		// A null opvalue is treated as empty, which sends an empty extend code for every
		// permission.
		if (opvalue == null) {
			opvalue = "";
		}
		try {
			String endpoint = properties.getProperty(ens_powerservice_url);

			Service service = new Service();
			Call call = (Call) service.createCall();

			String permissioncode = "";
			String pagecode = "";
			List<String> extendcodelist = new ArrayList<String>();
			String extendvalue = "";
			String orgCode = orgid;

			List<PageInfo> listpage = getPageList();

			// The first matching page wins. Its code is what the permission page attributes are
			// searched for.
			for (int i = 0; i < listpage.size(); i++) {
				if (("/" + listpage.get(i).getPath()).equals(controllerpath
						+ action)) {
					pagecode = listpage.get(i).getCode();
					break;
				}
			}

			// permissionList and extendcodelist grow together, so index i in one matches index i
			// in the other in the loop below.
			List<String> permissionList = new ArrayList<String>();
			List<BusinessType> businessTypeList = getBusinessTypeList();

			if (pagecode.length() > 0) {
				for (int i = 0; i < businessTypeList.size(); i++) {
					List<PermissionInfo> permissionInfolist = businessTypeList
							.get(i).getPermissionInfoList();

					// A business type whose permission list is null is skipped.
					if (permissionInfolist == null) {
						continue;
					}
					for (int j = 0; j < permissionInfolist.size(); j++) {
						PermissionInfo permissionInfo = permissionInfolist
								.get(j);
						if (permissionInfo.getPage().contains(pagecode)) {

						permissionList.add(permissionInfo.getCode());

						if (opvalue.length() > 0) {
							extendcodelist.add(opvalue);
						} else {
							extendcodelist.add("");
						}

					}
				}
			}
		}

		Object[] obj;
		String nameSpace;
		String callFuction;
		// One service call per collected permission; when permissionList is empty the loop does
		// not run.
		for (int i = 0; i < permissionList.size(); i++) {

			String extendCode = "";
			if (StringUtil.isNotEmpty(extendcodelist.get(i))) {
				// A non-empty opvalue is wrapped with the page code: pagecode 'P_3' and opvalue
				// '2' give 'P_3_2_', the same shape from which UserActionJsonValue reads 2.
				extendCode = pagecode + "_" + extendcodelist.get(i) + "_";
			}

			// The argument order matches the four parameters added below: application, permission
			// code, extend code, organization.
			obj = new Object[] { applicationname, permissionList.get(i),
					extendCode, orgCode };
			nameSpace = "http://tempuri.org/";
			callFuction = "GetOrgUserListByExtCode";

			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperationName(new QName(nameSpace, callFuction));

			String paramNameSpace = "http://tempuri.org/";
			// 非.asmx服务的参数不使用命名空间
			if (endpoint.indexOf(".asmx") < 0) {
				paramNameSpace = "";
			}

			// 同一个Call在循环中复用，先清除上一次添加的参数
			call.removeAllParameters();
			call.addParameter(new QName(paramNameSpace, "applicationname"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "permissioncode"),
					XMLType.XSD_STRING, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "extendvalue"),
					XMLType.XSD_INT, ParameterMode.IN);
			call.addParameter(new QName(paramNameSpace, "orgCode"),
					XMLType.XSD_INT, ParameterMode.IN);

			call.setUseSOAPAction(true);

			call.setReturnType(XMLType.XSD_STRING);
			call.setSOAPActionURI(nameSpace + callFuction);
			// A failure in any iteration leaves through the outer catch. Later permissions are
			// skipped, but users already added are kept.
			String result = (String) call.invoke(obj);

			Document document = parseXml(result);
			Element info = document.getRootElement();

			String rootEleName = info.getName();
			Iterator<Element> it = info.elementIterator("SUserBaseInfo");
			while (it.hasNext()) {
				Element suser = it.next();

				String usercode = "";
				String username = "";
				String userorgid = "";
				String orgname = "";
				String orgcode = "";

				usercode = suser.element("UserCode").getText();
				username = suser.element("Name").getText();
				orgcode = suser.element("OrgCode").getText();

				UserInfo userInfo = new UserInfo();

				userInfo.setId(usercode);
				userInfo.setUserType(1);
				userInfo.setUserName(username);
				userInfo.setUserCode(usercode);
				// Each returned user costs one more service call to fill in its organization.
				OrgInfo orgInfo = getOrgByOrgCode(orgcode);
				userInfo.setDefaultOrgInfo(orgInfo);

				userInfo.getOrgList().add(orgInfo);

				userlist.add(userInfo);
			}
		}

		// Normal exit. After an exception the catch falls through to the second return with the
		// users gathered so far.
		return userlist;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return userlist;

	}
	
	
	/**
	 * Queries GetOrganizationList with a filter on OrgCode, using operator code 8 and the escaped
	 * orgid, then maps each SOrganizationInfo element. Name and OrgCode are required; a missing
	 * one ends parsing with the orgs read so far. OrgCode becomes the id and StandardCode the code
	 * (empty if absent). CascadeCode, ParentorgCode, FullName and CascasdeLayer fill cascade_id,
	 * parent_id, icon_name and vector when present.
	 */
	public List<OrgInfo> getOrgList(String orgid){
		List<OrgInfo> orgInfoList = new ArrayList<OrgInfo>();
		JSONArray list = new JSONArray();
		try{
			String  endpoint = properties.getProperty(ens_baseservice_url);
			
	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        String filterlist = "";
	        filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+"<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
				+"  <NameList>\n"
				+"    <anyType xsi:type=\"xsd:string\">OrgCode</anyType>\n"
				+"  </NameList>\n"
				+"  <ObjectList />\n"
				+"  <LogicToken>And</LogicToken>\n"
				+"  <ChildFilterList />\n"
				+"  <ValueList>\n"
				+"    <anyType xsi:type=\"xsd:string\">"+escapeXml(orgid)+"</anyType>\n"
				+"  </ValueList>\n"
				+"  <OperList>\n"
				+"    <anyType xsi:type=\"xsd:int\">8</anyType>\n"
				+"  </OperList>\n"
				+"</SFilterList>";	
	        
	        Object[] obj ={filterlist};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetOrganizationList";
	        
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
	        String paramNameSpace ="http://tempuri.org/";
	        if(endpoint.indexOf(".asmx")<0){
	        	paramNameSpace ="";
	        }

	        call.addParameter(new QName(paramNameSpace,"filterlist"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			
  			Iterator<Element> it = info.elementIterator("SOrganizationInfo");
			while(it.hasNext()) {
				Element suser = it.next();
				OrgInfo orgInfo = new OrgInfo();

				String orgcode = "";
				String orgname = "";
				String id = "";
				
				orgname = suser.element("Name").getText();
				id = suser.element("OrgCode").getText();
				
				if(suser.element("StandardCode") != null){
					orgcode = suser.element("StandardCode").getText();
				}
				
				if(suser.element("CascadeCode") != null){
					orgInfo.setCascade_id(suser.element("CascadeCode").getText());
				}
				
				if(suser.element("ParentorgCode") != null){
					orgInfo.setParent_id(suser.element("ParentorgCode").getText());
				}

				if(suser.element("FullName")!=null){
					orgInfo.setIcon_name(suser.element("FullName").getText());
				}
				
				if(suser.element("CascasdeLayer")!=null){
					orgInfo.setVector(suser.element("CascasdeLayer").getText());
				}
				
				orgInfo.setCode(orgcode);
				orgInfo.setName(orgname);
				orgInfo.setId(id);
				orgInfoList.add(orgInfo);
			}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	return orgInfoList;
    }
	
	/**
	 * Sends the same request and uses the same mapping as getOrgList(String). Here the filter
	 * targets CascadeCode with operator code 9, and the value is the org id between '%|' and '|%';
	 * for example, 'A01' becomes '%|A01|%' before escaping.
	 */
	public List<OrgInfo> getLeavesOrgList(String orgid){
			List<OrgInfo> orgInfoList = new ArrayList<OrgInfo>();
			JSONArray list = new JSONArray();
			orgid = "%|"+orgid+"|%";
			try{
				String  endpoint = properties.getProperty(ens_baseservice_url);
				
		    	Service service = new Service();
		        Call call = (Call) service.createCall();
		        String filterlist = "";
		        filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+"<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
					+"  <NameList>\n"
					+"    <anyType xsi:type=\"xsd:string\">CascadeCode</anyType>\n"
					+"  </NameList>\n"
					+"  <ObjectList />\n"
					+"  <LogicToken>And</LogicToken>\n"
					+"  <ChildFilterList />\n"
					+"  <ValueList>\n"
					+"    <anyType xsi:type=\"xsd:string\">"+escapeXml(orgid)+"</anyType>\n"
					+"  </ValueList>\n"
					+"  <OperList>\n"
					+"    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+"  </OperList>\n"
					+"</SFilterList>";	
		        
		        Object[] obj ={filterlist};
		        String nameSpace ="http://tempuri.org/";
		        String callFuction = "GetOrganizationList";
		        
		        call.setTargetEndpointAddress(new java.net.URL(endpoint));
		        call.setOperationName(new QName(nameSpace,callFuction));
		        
		        String paramNameSpace ="http://tempuri.org/";
		        if(endpoint.indexOf(".asmx")<0){
		        	paramNameSpace ="";
		        }

		        call.addParameter(new QName(paramNameSpace,"filterlist"),XMLType.XSD_STRING,ParameterMode.IN);
		        
		        call.setUseSOAPAction(true);
		        
		        call.setReturnType(XMLType.XSD_STRING);
		        call.setSOAPActionURI(nameSpace + callFuction);
		        String result = (String) call.invoke(obj);
		        Document document = parseXml(result);
	  			Element info = document.getRootElement();
	  			
	  			Iterator<Element> it = info.elementIterator("SOrganizationInfo");
				while(it.hasNext()) {
					Element suser = it.next();
					OrgInfo orgInfo = new OrgInfo();
	
					String orgcode = "";
					String orgname = "";
					String id = "";
					
					orgname = suser.element("Name").getText();
					id = suser.element("OrgCode").getText();
					
					if(suser.element("StandardCode") != null){
						orgcode = suser.element("StandardCode").getText();
					}
					
					if(suser.element("CascadeCode") != null){
						orgInfo.setCascade_id(suser.element("CascadeCode").getText());
					}
					
					if(suser.element("ParentorgCode") != null){
						orgInfo.setParent_id(suser.element("ParentorgCode").getText());
					}
	
					if(suser.element("FullName")!=null){
						orgInfo.setIcon_name(suser.element("FullName").getText());
					}
					
					if(suser.element("CascasdeLayer")!=null){
						orgInfo.setVector(suser.element("CascasdeLayer").getText());
					}
					
					orgInfo.setCode(orgcode);
					orgInfo.setName(orgname);
					orgInfo.setId(id);
					orgInfoList.add(orgInfo);
				}
	    	} catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	return orgInfoList;
	    }
	
	
	/**
	 * Filters GetOrganizationList on Name with operator code 9 and the name between '%' signs, so
	 * 'Sales' becomes '%Sales%'. The mapping matches getOrgList(String), except that a missing
	 * StandardCode leaves the code unset instead of empty. Name and OrgCode are read last and
	 * still throw when absent.
	 */
	public List<OrgInfo>getOrgListByName(String orgname) {
		   List<OrgInfo> orgInfoList = new ArrayList<OrgInfo>();
		   JSONArray list = new JSONArray();
		   orgname = "%"+orgname+"%";
		   try {
		    String endpoint = properties.getProperty(ens_baseservice_url);

		    Service service = new Service();
		    Call call = (Call) service.createCall();
		    String filterlist = "";
		    filterlist ="<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
 + "<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
 + "  <NameList>\n"
 + "    <anyType xsi:type=\"xsd:string\">Name</anyType>\n"
 + "  </NameList>\n"
 + "  <ObjectList />\n"
 + "  <LogicToken>And</LogicToken>\n"
 + "  <ChildFilterList />\n"
 + "  <ValueList>\n"
 + "    <anyType xsi:type=\"xsd:string\">"+ escapeXml(orgname) +"</anyType>\n"
 + "  </ValueList>\n"
 + "  <OperList>\n"
 + "    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
 + "  </OperList>\n"
 + "</SFilterList>";

		    Object[] obj = {filterlist};
		    String nameSpace ="http://tempuri.org/";
		    String callFuction = "GetOrganizationList";

		    call.setTargetEndpointAddress(new java.net.URL(endpoint));
		    call.setOperationName(new QName(nameSpace,callFuction));

		    String paramNameSpace ="http://tempuri.org/";
		    if(endpoint.indexOf(".asmx")<0){
		     paramNameSpace ="";
		    }
		    call.addParameter(new QName(paramNameSpace,"filterlist"),XMLType.XSD_STRING,ParameterMode.IN);
		    call.setUseSOAPAction(true);

		    call.setReturnType(XMLType.XSD_STRING);
		    call.setSOAPActionURI(nameSpace + callFuction);
		    String result = (String) call.invoke(obj);
		    Document document = parseXml(result);
		    Element info = document.getRootElement();
		    Iterator<Element> it = info.elementIterator("SOrganizationInfo");

		    while(it.hasNext()){
				Element suser = it.next();
				OrgInfo orgInfo = new OrgInfo();
				if(suser.element("StandardCode") != null){
					orgInfo.setCode(suser.element("StandardCode").getText());
				}
				
				if(suser.element("CascadeCode") != null){
					orgInfo.setCascade_id(suser.element("CascadeCode").getText());				
				}
				
				if(suser.element("ParentorgCode") != null){
					orgInfo.setParent_id(suser.element("ParentorgCode").getText());
				}

				if(suser.element("FullName")!=null){
					orgInfo.setIcon_name(suser.element("FullName").getText());
				}
				
				if(suser.element("CascasdeLayer")!=null){
					orgInfo.setVector(suser.element("CascasdeLayer").getText());
				}
				orgInfo.setName(suser.element("Name").getText());
				orgInfo.setId(suser.element("OrgCode").getText());
				orgInfoList.add(orgInfo);
		    }
		   }catch(Exception e){
		    e.printStackTrace();
		   }
		   return orgInfoList;
		}
	
	/**
	 * Fetches one organization through GetOrganizationByOrgCode and reads its fields straight from
	 * the root element. The OrgInfo created at the start is returned even when the call or parsing
	 * fails, so callers get an object, possibly with no fields set, rather than null.
	 */
	public OrgInfo getOrgByOrgCode(String orgid){
		OrgInfo orgInfo = new OrgInfo();
		JSONArray list = new JSONArray();
		try{
			String  endpoint = properties.getProperty(ens_baseservice_url);
			
	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        
	        Object[] obj ={orgid};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetOrganizationByOrgCode";
	        
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
	        String paramNameSpace ="http://tempuri.org/";
	        if(endpoint.indexOf(".asmx")<0){
	        	paramNameSpace ="";
	        }

	        call.addParameter(new QName(paramNameSpace,"orgcode"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			
  			
			String orgcode = "";
			String orgname = "";
			String id = "";
			
			orgname = info.element("Name").getText();
			id = info.element("OrgCode").getText();
			
			if(info.element("StandardCode") != null){
				orgcode = info.element("StandardCode").getText();
			}
			
			if(info.element("CascadeCode") != null){
				orgInfo.setCascade_id(info.element("CascadeCode").getText());
			}
			
			if(info.element("ParentorgCode") != null){
				orgInfo.setParent_id(info.element("ParentorgCode").getText());
			}

			if(info.element("FullName")!=null){
				orgInfo.setIcon_name(info.element("FullName").getText());
			}
			
			if(info.element("CascasdeLayer")!=null){
				orgInfo.setVector(info.element("CascasdeLayer").getText());
			}
			
			orgInfo.setCode(orgcode);
			orgInfo.setName(orgname);
			orgInfo.setId(id);
			
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	return orgInfo;
    }

	/**
	 * Does what getUserListByPerssion does for a single permission code with an empty extend
	 * value. Each returned SUserBaseInfo needs UserCode, Name and OrgCode, and its organization is
	 * fetched with getOrgByOrgCode.
	 */
	public List<UserInfo> getUserListByPerssionCode(String permissioncode,String orgid) {
		List<UserInfo> userlist =  new ArrayList<UserInfo>();;
		try{
			String  endpoint = properties.getProperty(ens_powerservice_url);

	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        
	        // Positions match applicationname, permissioncode, extendvalue and orgCode as they are
	        // added below.
	        Object[] obj ={applicationname,permissioncode,"",orgid};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetOrgUserListByExtCode";
	        
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));

	        String paramNameSpace ="http://tempuri.org/";
	        if(endpoint.indexOf(".asmx")<0){
	        	paramNameSpace ="";
	        }

	        call.addParameter(new QName(paramNameSpace,"applicationname"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(paramNameSpace,"permissioncode"),XMLType.XSD_STRING,ParameterMode.IN);
	        call.addParameter(new QName(paramNameSpace,"extendvalue"),XMLType.XSD_INT,ParameterMode.IN);
	        call.addParameter(new QName(paramNameSpace,"orgCode"),XMLType.XSD_INT,ParameterMode.IN);
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);

	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			Iterator<Element> it = info.elementIterator("SUserBaseInfo");
			while(it.hasNext()) {
				Element suser = it.next();
				
				String usercode = "";
				String username = "";
				String userorgid = "";
				String orgname = "";
				String orgcode = "";
				
				usercode = suser.element("UserCode").getText();
				username = suser.element("Name").getText();
				orgcode = suser.element("OrgCode").getText();
				
				
				UserInfo userInfo = new UserInfo();

				userInfo.setId(usercode);
				userInfo.setUserType(1);
				userInfo.setUserName(username);
				userInfo.setUserCode(usercode);
				OrgInfo orgInfo = getOrgByOrgCode(orgcode); 
				userInfo.setDefaultOrgInfo(orgInfo);
				
				userInfo.getOrgList().add(orgInfo);
				userlist.add(userInfo);
			}

    	} catch(Exception e){
    		e.printStackTrace();
    	}	
		return userlist;
		
	}
	
	
	/**
	 * Searches users whose Name or UserCode matches param. The outer filter has no conditions of
	 * its own and one child filter that joins two conditions with Or, both using operator code 9
	 * and '%param%'. The organization is built directly from the reply, so this method makes no
	 * per-user organization call.
	 */
	public List<UserInfo> getALLUserList(String param){
		List<UserInfo> userlist = new ArrayList<UserInfo>();
		try {
			String endpoint = properties.getProperty(ens_baseservice_url);

			Service service = new Service();
			Call call = (Call) service.createCall();
			String filterlist = "";
			filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
					+ "<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
					+ "  <NameList/>\n"
					+ "  <ObjectList />\n"
					+ "  <LogicToken>And</LogicToken>\n"
					+ "   <ChildFilterList>\n" + "    <SFilterList>\n"
					+ "      <NameList>\n"
					+ "        <anyType xsi:type=\"xsd:string\">Name</anyType>\n"
					+ "        <anyType xsi:type=\"xsd:string\">UserCode</anyType>\n"
					+ "      </NameList>\n"
					+ "      <ObjectList />\n"
					+ "      <LogicToken>Or</LogicToken>\n"
					+ "      <ChildFilterList />\n"
					+ "      <ValueList>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%"+escapeXml(param)+"%</anyType>\n"
					+ "    <anyType xsi:type=\"xsd:string\">%"+escapeXml(param)+"%</anyType>\n"
					+ "      </ValueList>\n" + "      <OperList>\n"
					+ "        <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "        <anyType xsi:type=\"xsd:int\">9</anyType>\n"
					+ "      </OperList>\n" + "    </SFilterList>\n"
					+ "  </ChildFilterList>\n" + "  <ValueList/>\n"
					+ "  <OperList/>\n" + "</SFilterList>";
			Object[] obj = { filterlist };
			String nameSpace = "http://tempuri.org/";
			String callFuction = "GetUserInfoList";

			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperationName(new QName(nameSpace, callFuction));

			String paramNameSpace = "http://tempuri.org/";
			// 非.asmx服务的参数不使用命名空间
			if (endpoint.indexOf(".asmx") < 0) {
				paramNameSpace = "";
			}
			call.addParameter(new QName(paramNameSpace, "filterlist"),
					XMLType.XSD_STRING, ParameterMode.IN);
			
			// Endpoints containing .asmx take the paged signature. The argument array is replaced
			// with the filter, an empty sortlist, page 1 and page size 10, and three more
			// parameters are declared to match.
			if(endpoint.indexOf(".asmx") >= 0){
				obj = new Object[] { filterlist, "", 1, 10 };
				call.addParameter(new QName(paramNameSpace, "sortlist"),
										XMLType.XSD_STRING, ParameterMode.IN);
				call.addParameter(new QName(paramNameSpace, "pageindex"),
										XMLType.XSD_INT, ParameterMode.IN);
				call.addParameter(new QName(paramNameSpace, "pagesize"),
										XMLType.XSD_INT, ParameterMode.IN);
			}
			
			call.setUseSOAPAction(true);

			call.setReturnType(XMLType.XSD_STRING);
			call.setSOAPActionURI(nameSpace + callFuction);
			String result = (String) call.invoke(obj);

			Document document = parseXml(result);
			Element info = document.getRootElement();

			Iterator<Element> it = info.elementIterator("SUserBaseInfo");
			while (it.hasNext()) {
				Element suser = it.next();

				String usercode = "";
				String username = "";
				String userorgid = "";
				String orgname = "";
				String orgcode = "";

				usercode = suser.element("UserCode").getText();
				username = suser.element("Name").getText();
				// Unlike the other user lists, an absent OrgCode or OrgName becomes an empty
				// string here instead of throwing.
				orgcode = (suser.element("OrgCode") == null) ? "" : suser.element("OrgCode").getText();
				orgname = (suser.element("OrgName") == null) ? "" : suser.element("OrgName").getText();
				
				UserInfo userInfo = new UserInfo();

				userInfo.setId(usercode);
				userInfo.setUserType(1);
				userInfo.setUserName(username);
				userInfo.setUserCode(usercode);
				
				OrgInfo orgInfo = new OrgInfo();
				orgInfo.setId(orgcode);
				orgInfo.setName(orgname);
				
				userInfo.setDefaultOrgInfo(orgInfo);
				userInfo.getOrgList().add(orgInfo);

				userlist.add(userInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userlist;
	}
	
	/**
	 * Works like getOrgList(String), but with a fixed OrgCode value and operator code 9 instead of
	 * a caller-supplied id. Only Name, OrgCode and StandardCode are mapped, to name, id and code.
	 */
	public List<OrgInfo> getOrgList(){
		List<OrgInfo> orgInfoList = new ArrayList<OrgInfo>();
		JSONArray list = new JSONArray();
		try{
			String  endpoint = properties.getProperty(ens_baseservice_url);
			
	    	Service service = new Service();
	        Call call = (Call) service.createCall();
	        String filterlist = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                +"<SFilterList xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n"
                +"  <NameList>\n"
                +"    <anyType xsi:type=\"xsd:string\">OrgCode</anyType>\n"
                +"  </NameList>\n"
                +"  <ObjectList />\n"
                +"  <LogicToken>And</LogicToken>\n"
                +"  <ChildFilterList />\n"
                +"  <ValueList>\n"
                +"    <anyType xsi:type=\"xsd:string\">001______</anyType>\n"
                +"  </ValueList>\n"
                +"  <OperList>\n"
                +"    <anyType xsi:type=\"xsd:int\">9</anyType>\n"
                +"  </OperList>\n"
                +"</SFilterList>";
	        
	        Object[] obj ={filterlist};
	        String nameSpace ="http://tempuri.org/";
	        String callFuction = "GetOrganizationList";
	        
	        call.setTargetEndpointAddress(new java.net.URL(endpoint));
	        call.setOperationName(new QName(nameSpace,callFuction));
	        
	        String paramNameSpace ="http://tempuri.org/";
	        if(endpoint.indexOf(".asmx")<0){
	        	paramNameSpace ="";
	        }

	        call.addParameter(new QName(paramNameSpace,"filterlist"),XMLType.XSD_STRING,ParameterMode.IN);
	        
	        call.setUseSOAPAction(true);
	        
	        call.setReturnType(XMLType.XSD_STRING);
	        call.setSOAPActionURI(nameSpace + callFuction);
	        String result = (String) call.invoke(obj);
	        Document document = parseXml(result);
  			Element info = document.getRootElement();
  			
  			String rootEleName = info.getName();
  			
  			Iterator<Element> it = info.elementIterator("SOrganizationInfo");
			while(it.hasNext()) {
				Element suser = it.next();
				OrgInfo orgInfo = new OrgInfo();

				String orgcode = "";
				String orgname = "";
				String id = "";
				
				orgname = suser.element("Name").getText();
				id = suser.element("OrgCode").getText();
				
				if(suser.element("StandardCode") != null){
					orgcode = suser.element("StandardCode").getText();
				}
				
				orgInfo.setCode(orgcode);
				orgInfo.setName(orgname);
				orgInfo.setId(id);
				orgInfoList.add(orgInfo);
			}
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	return orgInfoList;
	}
}
