package controlador.analizadores;

import org.xml.sax.helpers.DefaultHandler;

/**Clase abstracta que representa un analizador (parseador) de un XML que define un grafo no cíclico, etiquetado y dirigido.
 * Hereda la clase abstracta DefaultHandler para trabajar con parseadores SAX.*/
public abstract class AnalizadorGrafo extends DefaultHandler {
	/**Constructor de AnalizadorGrafo.*/
	public AnalizadorGrafo() {
		// No setup is needed. DefaultHandler supplies empty callbacks for any events a subclass
		// does not override.
		super();
	}
}
