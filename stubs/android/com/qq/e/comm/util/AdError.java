// Stand-in for the Tencent GDT ads SDK (com.qq.e), not served by any registry: why no ad came.
package com.qq.e.comm.util;

/**
 * No getErrorCode or getErrorMsg here, unlike the SDK's AdError.
 */
public class AdError {
}
