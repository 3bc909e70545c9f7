/*
 * Runs a demo servlet on embedded Jetty that builds four value definitions once in init. On each
 * GET it evaluates them in list order, using an aware object chosen by scope, and prints one line
 * per definition. After all lines are written, the request-scope user value is stored in the
 * session as lastUser, so the lastUser line always shows the previous request's user.
 */
package com.dc.bicenter.example;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

import com.dc.bicenter.Container.ContainerValueAware;
import com.dc.bicenter.Container.ParameterAwareConfig;
import com.dc.bicenter.Container.RequestValueAware;
import com.dc.bicenter.Container.SessionValueAware;
import com.dc.bicenter.Container.StaticValueAware;

/**
 * Serves four configured values, one line "name=value" each, from embedded Jetty. The port is the
 * first argument, 8080 by default.
 */
public class ExampleServer {
	public static void main(String[] args) throws Exception {
		// join blocks main until the server stops.
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).join();
	}

	/**
	 * Starts the server with sessions on. Port 0 picks a free port.
	 */
	static Server start(int port) throws Exception {
		Server server = new Server(port);
		// The SESSIONS flag gives the context a session handler, without which req.getSession in
		// doGet would have no session to return.
		ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
		handler.addServlet(new ServletHolder(new ValueServlet()), "/*");
		server.setHandler(handler);
		server.start();
		return server;
	}

	static class ValueServlet extends HttpServlet {
		/**
		 * Filled once in init and only read afterwards, so all requests share the same
		 * definitions.
		 */
		private final List<ParameterAwareConfig> configs = new ArrayList<ParameterAwareConfig>();

		@Override
		public void init() throws ServletException {
			try {
				define("user", "request", null, "getParameter(\"user\").trim()");
				define("lastUser", "session", null, "getAttribute(\"lastUser\")");
				// The argument written as request is resolved to the current HttpServletRequest
				// when the chain is evaluated.
				define("url", "static", "javax.servlet.http.HttpUtils", "getRequestURL(request).toString()");
				define("uuid", "static", "com.dc.bicenter.tool.StringUtil", "getUUIDString()");
			} catch(ClassNotFoundException e) {
				// A missing bean class makes servlet initialisation fail instead of serving a
				// partial list.
				throw new ServletException(e);
			}
		}

		/**
		 * Fills a definition the way a config reader would, key by key.
		 */
		private void define(String name, String scope, String bean, String method) throws ClassNotFoundException {
			ParameterAwareConfig config = new ParameterAwareConfig();
			config.put("name", name);
			config.put("scope", scope);
			// Request and session definitions pass no bean. Calling put("bean") with a class that
			// cannot be loaded would throw.
			if(bean != null) config.put("bean", bean);
			config.put("method", method);
			configs.add(config);
		}

		@Override
		protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
			// getSession creates a session on the first request, so the setAttribute at the end
			// always has a session and the client receives a cookie.
			HttpSession session = req.getSession();
			resp.setContentType("text/plain");
			PrintWriter out = resp.getWriter();
			String user = "";
			for(ParameterAwareConfig config : configs) {
				String value = aware(config.getScope(), req, resp, session).getValue(config);
				out.println(config.getName() + "=" + value);
				if("user".equals(config.getName())) user = value;
			}
			// This is set after the loop, so the lastUser line printed above still held the
			// previous value. When no user was given, the value stored is "".
			session.setAttribute("lastUser", user);
		}

		private ContainerValueAware aware(String scope, HttpServletRequest req, HttpServletResponse resp, HttpSession session) {
			if("request".equals(scope)) {
				return new RequestValueAware(req, resp, session, getServletContext(), getServletConfig());
			} else if("session".equals(scope)) {
				return new SessionValueAware(req, resp, session, getServletContext(), getServletConfig());
			}
			// Any scope other than request or session, including "static", falls back to
			// StaticValueAware.
			return new StaticValueAware(req, resp, session, getServletContext(), getServletConfig());
		}
	}
}
