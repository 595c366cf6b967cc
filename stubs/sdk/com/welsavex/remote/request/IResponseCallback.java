// Stand-in for the maker's remote-control SDK (not available here): the callback of an ApiRequest.
package com.welsavex.remote.request;

import com.welsavex.remote.bean.ResponseCode;

public interface IResponseCallback<T> {
    void onSuccess(T data);

    void onFailed(ResponseCode responseCode);
}
