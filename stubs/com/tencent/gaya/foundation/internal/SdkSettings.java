// Stand-in for the Tencent map foundation SDK's SdkSettings (gaya internals, not in the tree): a type of the internal
// SdkEnvironment interface, which nothing implements; no caller uses a member of it.
package com.tencent.gaya.foundation.internal;

interface SdkSettings {
}
