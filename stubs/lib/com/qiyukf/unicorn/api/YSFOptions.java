// Stand-in for the Qiyu SDK's YSFOptions (SDK not served).
package com.qiyukf.unicorn.api;

public class YSFOptions {
}
