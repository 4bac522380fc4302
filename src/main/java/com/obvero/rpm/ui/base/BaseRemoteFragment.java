package com.obvero.rpm.ui.base;

import com.obvero.rpm.data.repository.RemoteUserRepository;

import javax.inject.Inject;

/** Base of the fragments that talk to the user's account on the server. */
public abstract class BaseRemoteFragment extends BaseFragment {

    @Inject
    public RemoteUserRepository remoteUserRepository;

    public RemoteUserRepository getRemoteUserRepository() {
        return remoteUserRepository;
    }
}
