/*
 * Opens a MySQL connection with Recorder as both its lifecycle and exception interceptor. It then
 * drives autocommit, catalog, commit, rollback, a savepoint and a failing query, and checks the
 * order in which the driver called back. Last, it checks that ConnectionImpl's listed nested
 * classes load from the same code source as SetupActivity.
 */
package notepad.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.mysql.jdbc.ConnectionLifecycleInterceptor;
import com.mysql.jdbc.ExceptionInterceptor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

public class DriverTest {

	/**
	 * Static because the driver builds its own Recorder objects from the class name. The list is
	 * never cleared, so it holds every call since the class loaded.
	 */
	static final List<String> calls = new ArrayList<String>();

	public static class Recorder implements ConnectionLifecycleInterceptor, ExceptionInterceptor {
		public void init(com.mysql.jdbc.Connection conn, Properties props) {}
		public void destroy() {}
		public void close() { calls.add("close"); }
		/**
		 * Returning true lets the connection go on with the real operation.
		 */
		public boolean commit() { return calls.add("commit"); }
		public boolean rollback() { return calls.add("rollback"); }
		public boolean rollback(Savepoint savepoint) throws SQLException { return calls.add("rollback " + savepoint.getSavepointName()); }
		public boolean setAutoCommit(boolean flag) { return calls.add("autoCommit " + flag); }
		public boolean setCatalog(String catalog) { return calls.add("catalog " + catalog); }
		public boolean transactionBegun() { return true; }
		public boolean transactionCompleted() { return true; }
		/**
		 * Returning the exception unchanged makes the driver throw it as is, which the
		 * assertThrows below relies on.
		 */
		public SQLException interceptException(SQLException e, com.mysql.jdbc.Connection conn) {
			calls.add("exception");
			return e;
		}
	}

	@Test
	public void theDriversCopiedInnerClassesRunEachConnection() throws Exception {
		String recorder = Recorder.class.getName();
		// Both interceptors are named by class in the URL, so the test never holds a Recorder
		// instance.
		Connection conn = DriverManager.getConnection("jdbc:mysql://vdata-server.example:3306/vdata?user=test&password=YOUR_DB_PASSWORD"
				+ "&connectionLifecycleInterceptors=" + recorder + "&exceptionInterceptors=" + recorder);
		conn.setAutoCommit(false);
		conn.setCatalog("vdata");
		conn.commit();
		conn.rollback();
		conn.rollback(conn.setSavepoint("s"));
		assertThrows(SQLException.class, () -> conn.createStatement().executeQuery("select * from nothing"));
		conn.close();
		// The test never sets autocommit to true, so the leading entry comes from the driver while
		// connecting. The trailing rollback is made by close itself, with autocommit still off.
		// setSavepoint leaves no entry.
		assertEquals(Arrays.asList("autoCommit true", "autoCommit false", "catalog vdata", "commit", "rollback",
				"rollback s", "exception", "close", "rollback"), calls);
		for (String inner : "1 2 3 4 5 6 7 8 9 CompoundCacheKey ExceptionInterceptorChain".split(" "))
			assertEquals(SetupActivity.class.getProtectionDomain().getCodeSource(),
					Class.forName("com.mysql.jdbc.ConnectionImpl$" + inner).getProtectionDomain().getCodeSource());
	}
}
