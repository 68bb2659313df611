/*
 * Annotation processor that accepts the debug and verify options but does no work when it
 * processes.
 */
package processing.options;

import collect.ConcurrentStringMap;
import collect.MapFactory;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedOptions;
import javax.lang.model.element.TypeElement;

/**
 * Annotation processor that supports the "debug" and "verify" options.
 */
@SupportedOptions({"debug", "verify"})
public class OptionProcessor extends AbstractProcessor {

    public final ConcurrentStringMap<String, String> options = MapFactory.create();

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Returning false leaves these annotation types unclaimed, so other processors can still
        // handle them.
        return false;
    }
}
