/*
 * Pairs two strings as one map key, with equality on both parts and a hash fixed at construction.
 * componentOne may be null. componentTwo must be non-null for equals, because equals calls it
 * directly.
 */
package com.mysql.jdbc;

class ConnectionImpl$CompoundCacheKey
{
  final ConnectionImpl owner;
  String componentOne;
  String componentTwo;
  int hashCode;

  ConnectionImpl$CompoundCacheKey(ConnectionImpl paramConnectionImpl, String paramString1, String paramString2)
  {
    this.owner = paramConnectionImpl;
    componentOne = paramString1;
    componentTwo = paramString2;

    // The hash is taken over the concatenation, with a null first part read as empty. For example,
    // ("db", "t") and ("d", "bt") both hash "dbt" yet are unequal, which equals allows.
    this.hashCode = new StringBuilder().append((componentOne == null) ? "" : componentOne).append(componentTwo).toString().hashCode();
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = true;

    if ((paramObject instanceof ConnectionImpl$CompoundCacheKey))
    {
      ConnectionImpl$CompoundCacheKey localCompoundCacheKey = (ConnectionImpl$CompoundCacheKey)paramObject;

      if (((componentOne != null) ? !componentOne.equals(localCompoundCacheKey.componentOne) : localCompoundCacheKey.componentOne != null) || !componentTwo.equals(localCompoundCacheKey.componentTwo))
      {
        bool = false;
      }
    }
    else {
      bool = false;
    }

    return bool;
  }

  public int hashCode()
  {
    return this.hashCode;
  }
}
