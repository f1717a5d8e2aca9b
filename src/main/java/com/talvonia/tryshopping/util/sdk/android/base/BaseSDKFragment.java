package com.talvonia.tryshopping.util.sdk.android.base;

import androidx.fragment.app.Fragment;

import com.talvonia.tryshopping.App;
import com.talvonia.tryshopping.util.sdk.OpenAPI;
import com.talvonia.tryshopping.xsdkoperation.TryShopping_API;

/**
 * Base for fragments of the OpenAPI screens; api and apii are read from App when each fragment
 * instance is created.
 */
public abstract class BaseSDKFragment extends Fragment {

    public OpenAPI api = App.openAPI;
    public TryShopping_API apii = App.apii;
}
