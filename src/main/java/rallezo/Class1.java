package rallezo;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Class1 extends MWComponentInstance<Class1>
{
    // Constructors
    
    private Class1(MWMCR mcr) throws MWException
    {
        // Registration happens only after the superclass accepts the MCR; if the constructor
        // throws, the instance is never tracked.
        super(mcr);
        // add this to sInstances
        synchronized(Class1.class) {
            sInstances.add(this);
        }
    }

    /** Constructs a new instance of the <code>Class1</code> component. */
    public Class1() throws MWException
    {
        this(RallezoMCRFactory.newInstance());
    }
    
    /**
     * The same directory serves as both the extraction target and the archive source.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
                                        new MWCtfExtractLocation(path),
                                        new MWCtfDirectorySource(path));
    }
    
    /** Constructs a new instance of the <code>Class1</code> component, extracting to
     *  and loading from the given directory.
     * @param pathToComponent Directory holding the component.
     */
    public Class1(String pathToComponent) throws MWException
    {
        this(RallezoMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }

    /** Constructs a new instance of the <code>Class1</code> component, using the specified options.
     * @param options Options to use when creating the component.
     */
    public Class1(MWComponentOptions options) throws MWException
    {
        this(RallezoMCRFactory.newInstance(options));
    }
    

    // Public Methods

    /** Frees native resources associated with this object. */
    @Override
    public void dispose()
    {
        // The instance is removed from the registry even when native disposal throws, so a failed
        // dispose cannot leave a stale hard reference.
        try {
            super.dispose();
        } finally {
            // remove this from sInstances
            synchronized(Class1.class) {
                sInstances.remove(this);
            }
        }
    }
    
    /** Invokes the first MATLAB function represented by this class.  If it
     *  is a function that takes no arguments and returns no value,
     *  this method allows the class to be easily executed directly from the
     *  command line.
     */
    public static void main(String[] args)
    {
        try {
            MWMCR mcr = RallezoMCRFactory.newInstance();
            // Runs the single exported function with the command-line strings, and the MCR is
            // disposed only when that run returns normally.
            mcr.runMain( sApclusterfileSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Holds the class lock for the whole loop; instance.dispose reacquires the same lock
     * reentrantly and removes itself from the set, so the loop walks a copy of the set.
     */
    public static void disposeAllInstances()
    {
        synchronized(Class1.class) {
            for (Disposable instance : sInstances.toArray(new Disposable[0])) {
               instance.dispose();
            }
            sInstances.clear();
        }
    }

    
    public  void apclusterfile(
          List        lhs
        , List        rhs
        ) throws MWException
    {
        fMCR.invoke( lhs, rhs, sApclusterfileSignature );
    }
    
    public  void apclusterfile(
          Object[] lhs
        , Object[] rhs
        ) throws MWException
    {
        // Arrays.asList wraps the caller's arrays without copying, so outputs land in lhs.
        fMCR.invoke( Arrays.asList( lhs ), Arrays.asList( rhs ), sApclusterfileSignature );
    }

    public  Object[] apclusterfile(
          int    nargout
        , Object...  rhs
        ) throws MWException
    {
        // One output slot is created per requested output; with nargout of zero an empty array
        // comes back.
        Object[] lhs = new Object[nargout];
        // getRhsCompat adapts the varargs array to the signature before the call.
        fMCR.invoke( 
            Arrays.asList( lhs ), 
            MWMCR.getRhsCompat( rhs, sApclusterfileSignature ),
            sApclusterfileSignature
        );
        
        return lhs;
    }


    // Private Data Members
    // Keep a hard reference to all instances of this class.
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    // The signature of the apclusterfile function.
    private static final MWFunctionSignature sApclusterfileSignature = new MWFunctionSignature( 
    /* nargout   */               1,
    /* isVarArgs */               false, 
    /* name      */               "apclusterfile",
    /* returnSig */               3,
    /* isVarArgOut */             false );
}
