package com.obvero.rpm.ui.base;

import com.obvero.rpm.data.repository.RemoteUserRepository;

import javax.inject.Inject;

/** Base of the fragments that talk to the user's account on the server. */
public abstract class BaseRemoteFragment extends Hilt_BaseRemoteFragment {

    @Inject
    public RemoteUserRepository remoteUserRepository;

    public RemoteUserRepository getRemoteUserRepository() {
        return remoteUserRepository;
    }
}
