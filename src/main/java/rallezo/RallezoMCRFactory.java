package rallezo;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class RallezoMCRFactory
{   
    // Static Fields
    
    private static final String sComponentId = "apcluster_058856BF14BECBE58A33E1D8705CF4C6";
    
    /**
     * Shared defaults extract to the cache and load the archive through this class's loader; the
     * no-argument factory relies on them.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(
                RallezoMCRFactory.class ) );
    
    
    // Constructors
    
    private RallezoMCRFactory() 
    {
        // Never called.
    }
    
    
    // Public Static Methods
    
    /**
     * Returns a new instance of the MCR for the rallezo 
     * component.
     * @param componentOptions Options specific to the component.
     * @return An instance of the component MCR.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(
        MWComponentOptions componentOptions) throws MWException
    {
        // Options without a CTF source get a copy carrying this class's default source, so the
        // caller's object is left unmodified and a loader is always supplied.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id are passed together with a fixed int array; the id string must
        // stay exactly as declared.
        return MWMCR.newInstance( 
            componentOptions, RallezoMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{7,14,0}
         );
    }
    
    /**
     * Returns a new instance of the MCR for the rallezo 
     * component using default options.
     * @return An instance of the component MCR.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already hold a CTF source, so the copy branch is skipped.
        return newInstance(sDefaultComponentOptions);
    }
    
    
    // Private Data Members
    
    // The name of the component.
    private static final String sComponentName = "rallezo";
}
