// Stand-in for the Qiyu SDK's ConsultSource (SDK not served).
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public final String title;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
    }
}
