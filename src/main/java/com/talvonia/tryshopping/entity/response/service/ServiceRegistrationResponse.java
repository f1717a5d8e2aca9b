/*
 * Adds no members, so it carries only what BaseResponse holds.
 */
package com.talvonia.tryshopping.entity.response.service;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class ServiceRegistrationResponse extends BaseResponse {

}
