package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$7 extends IterateBlock
{
  final ConnectionImpl owner;
  final String catalog;

  ConnectionImpl$7(ConnectionImpl paramConnectionImpl, Iterator paramIterator, String paramString)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
    this.catalog = paramString;
  }

  void forEach(Object paramObject)
  {
    if (!((ConnectionLifecycleInterceptor)paramObject).setCatalog(catalog))
      stopIterating = true;
  }
}
