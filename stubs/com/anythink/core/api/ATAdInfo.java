// Stand-in for the AnyThink ad SDK's ad info (ad services are not rebuilt).
package com.anythink.core.api;

public class ATAdInfo {
}
