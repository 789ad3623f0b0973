// Stands in for OkGo 2.x's com.lzy.okgo.cache.CacheMode. This stand-in keeps no cache: every
// request goes to the network whatever mode is chosen.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
