/*
 * Placeholder replacer that marks variables with "{" and "}" and allows '.' in names, holding
 * separate global and local Variables contexts. replace runs the inherited replacement repeatedly.
 * copy duplicates only the local variables, and isEqual and fillInVariables consider only local
 * variables.
 */
package org.pf.tools.cda.model.workset;

import java.util.Map;

import org.pf.text.StringUtil;
import org.pf.textx.GlobalLocalPlaceholderReplacement;
import org.pf.textx.TextReplacementException;

public class VariablePool extends GlobalLocalPlaceholderReplacement {
	private static final int DEFAULT_REPLACEMENTS=5;
	private static final String
		VAR_START_DELIMITER = "{";
	private static final String
		VAR_END_DELIMITER = "}";
	
	public VariablePool() {
		getTextEngine().setSpecialNameCharacters(".");
		getTextEngine().setVarStartDelimiter(VAR_START_DELIMITER.charAt(0));
		getTextEngine().setVarEndDelimiter(VAR_END_DELIMITER.charAt(0));
		newGlobalContext(new Variables());
		newLocalContext(new Variables());
	}
	
	public String replace(String text) throws TextReplacementException {
		String result = text;
		// Each pass works on the previous pass's output, so a value that itself holds a
		// placeholder can be expanded in a later pass. There are always exactly getReplacements()
		// passes, five by default, even when a pass changes nothing.
		for (int i = 0; i < getReplacements(); i++) {
			result = super.replace(result);
		}
		return result;
	}

	public Variables getLocalVariables() { return (Variables) getLocalVars(); }
	public Variables getGlobalVariables() { return (Variables) getGlobalVars(); }	
	
	public VariablePool copy() {
		VariablePool copy = new VariablePool();
		copy.newLocalContext(getLocalVariables().copy());
		// The global context object is passed on as is, so the copy and the original share global
		// variables, while their local variables are independent.
		copy.newGlobalContext(getGlobalVars()); 
		return copy;
	}
	/**
	 * Two pools are equal when their local sets have the same size and each name has a non-null,
	 * equal value in both. Global variables are not compared.
	 */
	public boolean isEqual(VariablePool varPool) {
		if (getLocalVariables().size() != varPool.getLocalVariables().size()) return false;
		String[] names = getLocalVariables().getVariableNames();
		for(int i = 0; i < names.length; i++) {
			Object object1 = getLocalVariables().valueAt(names[i]);
			Object object2 = varPool.getLocalVariables().valueAt(names[i]);
			if ((object1 == null) || (object2 == null)) return false;
			if (!object1.equals(object2)) return false;
		}
		return true;
	}

	public String fillInVariables(String text) {
		String resultText = text;
		Map<String, String> local = getLocalVariables().asHashMap();
		// For each local variable, the "{name}" form and the variable's value go to
		// StringUtil.replaceAll, and each result becomes the input for the next variable. The
		// order therefore follows the map's iteration order.
		for (Map.Entry<String, String> entry : local.entrySet()) {
			String variable = VAR_START_DELIMITER + entry.getKey() + VAR_END_DELIMITER;
			resultText = StringUtil.current().replaceAll(resultText, entry.getValue(), variable);
		}
		return resultText;
	}
	protected int getReplacements() { return DEFAULT_REPLACEMENTS; }
}
