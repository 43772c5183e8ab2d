/*
 * Array-shaped payload of HookInfo items, built on BaseResponseArray instead of a Data wrapper.
 */
package com.cloud.cat.gaming.response;

import com.cat.http.BaseResponseArray;
import com.cloud.cat.gaming.entity.HookInfo;

public class GameEntityResponse extends BaseResponseArray<HookInfo> {
}
