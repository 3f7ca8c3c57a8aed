package rallezo;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

/**
 * Remote form of the component for pooling: each method may raise RemoteException, and only the
 * varargs overload is exposed.
 */
public interface Class1Remote extends Poolable
{
    /** Disposes native resources associated with this object. */
    void dispose() throws java.rmi.RemoteException;
    
    // Methods from the MATLAB class.
    public  Object[] apclusterfile(
          int    nargout
        , Object... rhs
        ) throws java.rmi.RemoteException;
}
