package vista.interfaz.botonera;

/**
 * Clase que contiene un método estático para convertir una cadena que contiene 
 * un texto en una expresión regular
 */
public class ExpresionRegular{
	
///////////////////////////////////////////////////////////
//MÉTODOS
///////////////////////////////////////////////////////////
	/**
	 * Convierte una cadena de texto en una expresión regular que acepta 
	 * cualquier texto que contenga dicha cadena. Los caracteres especiales 
	 * ' ', '\'', '(', ')', '*', '+', '.' y '?' se escapan y los caracteres
	 * '[', ']' y '^' se descartan.
	 * 
	 * Por ejemplo si se llama a la función con la cadena b1..n se generará la
	 * expresión regular .*b1[.][.]n.* y se devolverá dicha cadena
	 * 
	 * @param cad cadena de texto a partir de la cual se generará
	 * la expresión regular
	 * @return la cadena con una expresión regular, o "*" si la cadena es nula
	 * o vacía
	 */
	public static String getExpresionRegular(String cad){
		// '*' alone is rejected by java.util.regex.Pattern, so this value has to be recognised
		// before compiling.
		if(cad == null || cad.equals("")){return "*";}
		StringBuffer expReg = new StringBuffer();
		// The leading and trailing '.*' make a whole-string match behave like "contains". For
		// example, "ab" becomes ".*ab.*".
		expReg.append(".*");
		int numChars = cad.length();
		for(int i = 0; i < numChars; i++){
			char caracter = cad.charAt(i);
			switch (caracter){
				// Dropped characters vanish from the text, so "a[b]^" becomes ".*ab.*".
				case '^':
					break;
				// A single character in brackets is a literal class, so "1+2" becomes ".*1[+]2.*".
				case '*':
					expReg.append("[*]");
					break;
				case '+':
					expReg.append("[+]");
					break;
				case '?':
					expReg.append("[?]");
					break;
				case '.':
					expReg.append("[.]");
					break;
				case '[':
					break;
				case ']':
					break;
				case '(':
					expReg.append("[(]");
					break;
				case ')':
					expReg.append("[)]");
					break;
				case ' ':
					expReg.append("[ ]");
					break;
				case '\'':
					expReg.append("[']");
					break;
				// Every other character is copied as is.
				default:
					expReg.append(caracter);
					break;
			}
		}
		expReg.append(".*");
		return expReg.toString();
	}
}
