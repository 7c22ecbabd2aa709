/*
 * Carries out a call of xfi:format-number. The first argument's string value is parsed as a double
 * and formatted with a DecimalFormat built from the second argument's pattern.
 */
package com.valrotra.xbrl.validator.formula;

import java.text.DecimalFormat;

import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.StringValue;
import net.sf.saxon.value.Value;

class FormatNumberCall extends ExtensionFunctionCall {

    final FormatNumberFunction definition;

    FormatNumberCall(FormatNumberFunction funcType) {
        definition = funcType;
    }

    @Override
    public SequenceIterator call(SequenceIterator[] arguments, XPathContext context) throws XPathException {
        double value;
        
        try{
			// An empty first argument makes next() return null, and the resulting
			// NullPointerException becomes the string "NaN". An unparseable number is not caught.
			value = Double.parseDouble(arguments[0].next().getStringValue());
        }
        catch (NullPointerException e)
        {
        	return Value.asIterator(StringValue.makeStringValue("NaN"));
        }
        
        String pic = arguments[1].next().getStringValue();
        // Default-locale symbols apply; for example, 1234.5 with "#,##0.00" gives "1,234.50" in an
        // English locale.
        DecimalFormat dform = new DecimalFormat(pic);
        
        if (pic != null) {
        	 return Value.asIterator(StringValue.makeStringValue(dform.format(value)));	
        }
		return null;
    }
}
