// Stand-in for the shuzilm device-ID SDK's listener, which no registry serves.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
