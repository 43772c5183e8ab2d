/*
 * Binder client interface for the install referrer service, written in the form that AIDL
 * generates. Stub.asInterface turns an IBinder into an InstallReferrerService. It returns the
 * local object when the binder lives in this process, and otherwise wraps the binder in a Proxy.
 * Proxy.getInstallReferrer writes the interface token, a presence flag and the optional request
 * Bundle into a Parcel. It sends this as the first transaction, then reads back any remote
 * exception, a presence flag and the result Bundle.
 */
package install.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    /**
     * Api to get the installation details, parameters from referrer.
     *
     * @param bundle request sent to the referrer service, may be null.
     * @return {@link Bundle} contains the install referrer parameters, or null.
     * @throws RemoteException
     */
    public Bundle getInstallReferrer(Bundle bundle) throws RemoteException;


    abstract class Stub extends Binder implements InstallReferrerService {

        /**
         * A null binder gives null, so callers must check the result.
         */
        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface =
                    binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // A local interface is returned only when it implements this type. Otherwise every
            // call goes through the Proxy and Binder transactions.
            return iInterface != null && iInterface instanceof InstallReferrerService ?
                    (InstallReferrerService) iInterface : new InstallReferrerService.Stub.Proxy(binder);
        }

        private static class Proxy implements InstallReferrerService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle request) throws RemoteException {
                // Parcels come from a pool, and the finally block returns both, even when transact
                // or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                Bundle result;
                try {
                    // The token must match the service's descriptor, or the remote side rejects
                    // the call.
                    data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    if (request != null) {
                        // The 1 or 0 flag tells the service whether a Bundle follows. The service
                        // reads in this same order, so flag and payload must stay paired.
                        data.writeInt(1);
                        request.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // FIRST_CALL_TRANSACTION selects the service's first method. Flags 0 makes the
                    // call synchronous, so this blocks until the reply arrives.
                    this.mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the service wrote, before the payload is read.
                    reply.readException();
                    // Mirrors the request encoding: a 0 flag means the service returned no Bundle,
                    // so the result is null.
                    if (0 != reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
