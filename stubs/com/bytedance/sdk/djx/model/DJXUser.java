// Stand-in for the ByteDance drama SDK's logged-in user (empty here). Not the real SDK.
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
