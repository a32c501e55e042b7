package vista.interfaz.utilidades;

import processing.core.PFont;

/**
 * Clase con utilidades relacionadas con las medidas de las fuentes
 * - Método estático que recorta un string a un tamaño máximo para su presentación en un widget (termina con "..."
 * si se ha sobrepasado)
 */
public class ParametrosFuente 
{

	/**
	 * Calcula la anchura de la cadena sumando la anchura de cada carácter
	 * y escalándola por el tamaño de fuente
	 */
	public static int getAnchuraCadena(String cad, PFont fuente, int myFontSize)
	{
		// fuente.width gives widths for a font of size 1, so the sum is scaled at the end.
		// Example: a sum of 2.5 at size 12 gives 30.
		float anchura = 0;
		int numChars = cad.length();
		for (int i = 0; i < numChars; i++)
		{
			char actual = cad.charAt(i); //Carácter actual
			anchura = anchura + fuente.width(actual); //Anchura del carácter relativa al tamaño de fuente
		}
		
		
		
		// Truncated toward zero, so the result can be up to one pixel short.
		return (int)(anchura*myFontSize);
	}
	
	//Devuelve la cadena recortada para que no supere la anchura especificada
	//añadiendo puntos suspensivos
	/**
	 * @param cad cadena a recortar
	 * @param fuente fuente con la que se mide la cadena
	 * @param myFontSize tamaño de la fuente
	 * @param anchoTextoMax Anchura máxima que puede tener la cadena en la ventana
	 * @return la cadena original o recortada con "..." al final
	 */
	public static String recortarTexto(String cad, PFont fuente, int myFontSize, int anchoTextoMax)
	{
		//En principio cojo la cadena íntegra y veo cuanto ancho tenemos
		int anchura = getAnchuraCadena(cad, fuente, myFontSize);

		//Si entra en la anchura máxima del texto, la devuelvo sin cambios
		if (anchura <= anchoTextoMax) return cad;
			
		else //Si lo supera, necesito acortarla
		{
			int numChars = cad.length();
			// Drops one character at a time from the end and measures it again.
			while (anchura > anchoTextoMax)
			{
				numChars--;
				cad = cad.substring(0, numChars);
				// After the first cut, the width is measured with "..." included, so the returned
				// string fits with its ellipsis.
				anchura = getAnchuraCadena(cad + "...", fuente, myFontSize); //sólo se comparan con el ancho máximo cuando se le añaden puntos suspensivos
			}
			
			cad = cad.concat("..."); 
			return cad;
		}
		
	}
	
}
