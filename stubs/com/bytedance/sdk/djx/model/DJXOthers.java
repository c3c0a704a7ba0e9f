// Stand-in for the ByteDance drama SDK's extra callback data (empty here). Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
