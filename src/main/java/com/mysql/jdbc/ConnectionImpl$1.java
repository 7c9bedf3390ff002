package com.mysql.jdbc;

import java.util.Iterator;

class ConnectionImpl$1 extends IterateBlock
{
  final ConnectionImpl owner;
  
  ConnectionImpl$1(ConnectionImpl paramConnectionImpl, Iterator paramIterator)
  {
    super(paramIterator);
    this.owner = paramConnectionImpl;
  }
  
  void forEach(Object paramObject)
  {
    ((ConnectionLifecycleInterceptor)paramObject).close();
  }
}
