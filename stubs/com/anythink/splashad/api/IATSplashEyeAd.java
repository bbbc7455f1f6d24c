// Stand-in for the AnyThink ad SDK's splash eye ad (ad services are not rebuilt).
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
