/*
 * Groups the exception interceptors loaded for a connection and forwards each call to them in list
 * order. init and destroy go to every interceptor. interceptException passes the exception through
 * the interceptors in turn, each one receiving the previous one's result, so the chain returns the
 * last interceptor's output. A null list turns every call into a no-op, and the exception is then
 * returned unchanged.
 */
package com.mysql.jdbc;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

class ConnectionImpl$ExceptionInterceptorChain
  implements ExceptionInterceptor
{
  List interceptors;
  final ConnectionImpl owner;

  ConnectionImpl$ExceptionInterceptorChain(ConnectionImpl paramConnectionImpl, String paramString) throws SQLException
  {
    this.owner = paramConnectionImpl;
    // The list is built from the owner's properties, using the extension names given in
    // paramString. Every method below checks it for null before iterating.
    this.interceptors = Util.loadExtensions(owner, owner.props, paramString, "Connection.BadExceptionInterceptor", this);
  }

  public void destroy()
  {
    if (interceptors != null)
    {
      Iterator localIterator = interceptors.iterator();

      while (localIterator.hasNext()) {
        ExceptionInterceptor localExtension = (ExceptionInterceptor)localIterator.next();

        localExtension.destroy();
      }
    }
  }

  public void init(Connection paramConnection, Properties paramProperties) throws SQLException
  {
    if (interceptors != null)
    {
      Iterator localIterator = interceptors.iterator();

      while (localIterator.hasNext()) {
        ExceptionInterceptor localExtension = (ExceptionInterceptor)localIterator.next();

        localExtension.init(paramConnection, paramProperties);
      }
    }
  }

  public SQLException interceptException(SQLException paramSQLException, Connection paramConnection)
  {
    if (interceptors != null)
    {
      Iterator localIterator = interceptors.iterator();

      while (localIterator.hasNext()) {
        ExceptionInterceptor localExtension = (ExceptionInterceptor)localIterator.next();

        // Each interceptor is given the owner rather than paramConnection. Its return value
        // replaces the exception for the next interceptor, so a null result is passed on.
        paramSQLException = localExtension.interceptException(paramSQLException, owner);
      }
    }

    return paramSQLException;
  }
}
