package controlador.analizadores;

import excepcion.ExcepcionAnalizador;
import excepcion.ExcepcionFecha;
import excepcion.ExcepcionGrafo;
import excepcion.ExcepcionNodoGrafo;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.NodoGrafoFecha;
import modelo.grafo.ToLNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that builds a GrafoFecha from a Treevolution XML document. The graph and the current
 * node are fields because separate parser callbacks share them.
 */
public class AnalizadorFecha extends AnalizadorGrafo {
	private GrafoFecha grafo;
	private NodoGrafoFecha nodo;
	
	/**Analiza un documento XML que definen los grafos del tipo <i>árboles del tiempo</i>.
	 * El documento XML debe seguir el formato mostrado en el fichero <i>treevolution.dtd</i>, donde
	 * se define la estructura que deben seguir estos documentos.
	 * @param rutaFichero - Dirección del fichero XML donde se encuentra el grafo <i>árbol del tiempo</i>.
	 * @return Un objeto del tipo Grafo generado a partir de la información recuperada del XML.
	 * @throws ExcepcionAnalizador Se produce algún error en el parseo del XML o el contenido del XML no corresponde con el esperado.
	 * Es importante tener en cuenta que distingue entre mayúsculas y minúsculas.*/
	public GrafoFecha analizar(String rutaFichero) throws ExcepcionAnalizador {
		try {
			// A new graph is created on every call, so nodes from an earlier file are not carried
			// over. Its name is set when the Treevolution element is read.
			this.grafo = new GrafoFecha("");
			// Crearse un analizador SAX.
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setValidating(true);
			// No resolver entidades externas del documento.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = factory.newSAXParser();

			// Pasarle el XML a analizar.
			saxParser.parse(new File(rutaFichero), this);

			// This is reached only after the whole document has been parsed. Each node was added
			// to the graph when its Node element closed.
			return this.grafo;
		}
		catch (SAXException se) {
			// Every failure is rewrapped as ExcepcionAnalizador, including the messages thrown
			// from startElement and endElement, so callers catch only one type.
			throw new ExcepcionAnalizador("SAXException:\n"+se.getMessage());
		}
		catch (ParserConfigurationException pce) {
			throw new ExcepcionAnalizador("ParserConfigurationException:\n"+pce.getMessage()+".");
		}
		catch (IOException ioe) {
			throw new ExcepcionAnalizador("IOException:\n"+ioe.getMessage()+".");
		}
		catch (Exception e) {
			throw new ExcepcionAnalizador("Exception:\n"+e.getMessage()+".");
		}
	}
	
	/**Método sobrecargado para configurar el grafo con los datos recogidos en las etiquetas del XML.
	 * Este método lo invoca el parseador SAX y no hay que llamarlo desde el programa.
	 * */
	public void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
		try {
			// Elements are matched by qualified name with equals, so the match is case-sensitive.
			if (name.equals("Treevolution")) {
				if (attrs == null)
					throw new SAXException("Falta el atributo TreeName en el elemento Treevolution.");
				if (attrs.getLength() != 1)
					throw new SAXException("El elemento Treevolution debe tener solamente un atributo con nombre TreeName.");
				if (!attrs.getQName(0).equals("TreeName"))
					throw new SAXException("El elemento Treevolution debe tener solamente un atributo con nombre TreeName.");
				this.grafo.setNombre(attrs.getValue(0));
			}
			else if (name.equals("Node")) {
				if (attrs == null)
					throw new SAXException("Faltan los atributos en el elemento Node.");
				// The number of attributes decides which date parts are present: 4 means day,
				// month and year; 3 means month and year; 2 means year only. Attributes are
				// checked by position, so their order in the document matters.
				if (attrs.getLength() < 2 || attrs.getLength() > 4)
					throw new SAXException("El elemento Node debe tener los atributos (NodeName, Day?, Month?, Year).");
				if (!attrs.getQName(0).equals("NodeName"))
					throw new SAXException("El primer atributo de Node debe ser NodeName.");
				String nodeName = attrs.getValue(0);
				
				if (attrs.getLength() == 4) {
					if (!attrs.getQName(1).equals("Day") || !attrs.getQName(2).equals("Month") || !attrs.getQName(3).equals("Year"))
						throw new SAXException("El elemento Node debe tener en orden los atributos (NodeName, Day?, Month?, Year).");
					// A non-numeric value throws NumberFormatException, which these catches do not
					// handle. It ends in the generic Exception branch of analizar.
					int d = Integer.parseInt(attrs.getValue(1));
					int m = Integer.parseInt(attrs.getValue(2));
					int a = Integer.parseInt(attrs.getValue(3));
					Fecha f = new Fecha(d, m, a);
					this.nodo = new ToLNode(nodeName, f);
				}
				else if (attrs.getLength() == 3) {
					if (!attrs.getQName(1).equals("Month") || !attrs.getQName(2).equals("Year"))
						throw new SAXException("El elemento Node debe tener en orden los atributos (NodeName, Day?, Month?, Year).");
					// A missing day is passed as 0. For example, Month=3 and Year=1990 give
					// Fecha(0, 3, 1990).
					int d = Fecha.DIA_NO_ESPECIFICADO;
					int m = Integer.parseInt(attrs.getValue(1));
					int a = Integer.parseInt(attrs.getValue(2));
					Fecha f = new Fecha(d, m, a);
					this.nodo = new ToLNode(nodeName, f);
				}
				else if (attrs.getLength() == 2) {
					if (!attrs.getQName(1).equals("Year"))
						throw new SAXException("El elemento Node debe tener en orden los atributos (NodeName, Day?, Month?, Year).");
					int d = Fecha.DIA_NO_ESPECIFICADO;
					int m = Fecha.MES_NO_ESPECIFICADO;
					int a = Integer.parseInt(attrs.getValue(1));
					Fecha f = new Fecha(d, m, a);
					this.nodo = new ToLNode(nodeName, f);
				}
			}
			else if (name.equals("Parent")) {
				if (attrs == null)
					throw new SAXException("Falta el atributo ParentName en el elemento Parent.");
				if (attrs.getLength() != 1)
					throw new SAXException("El elemento Parent debe tener solamente un atributo con nombre ParentName.");
				if (!attrs.getQName(0).equals("ParentName"))
					throw new SAXException("El elemento Parent debe tener solamente un atributo con nombre ParentName.");
				// The parent id is added to whichever Node was opened last, so a Parent element
				// must follow a Node opening.
				this.nodo.addIdPadre(attrs.getValue(0));
			}
			else if (name.equals("Child")) {
				if (attrs == null)
					throw new SAXException("Falta el atributo ChildName en el elemento Child.");
				if (attrs.getLength() != 1)
					throw new SAXException("El elemento Child debe tener solamente un atributo con nombre ChildName.");
				if (!attrs.getQName(0).equals("ChildName"))
					throw new SAXException("El elemento Child debe tener solamente un atributo con nombre ChildName.");
				this.nodo.addIdHijo(attrs.getValue(0));
			}
			else
				throw new SAXException("Elemento desconocido: <"+name+">");
		}
		catch(ExcepcionFecha ef) {
			// Date and node errors become SAXException, which stops the parse and is reported by
			// analizar.
			throw new SAXException(ef.getMessage()+".");
		}
		catch (ExcepcionNodoGrafo en) {
			throw new SAXException(en.getMessage()+".");
		}
	}
	
	/**Método sobrecargado para configurar el grafo o nodo según el elemento del XML se haya cerrado.
	 * Este método lo invoca el parseador SAX y no hay que llamarlo desde el programa.
	 * */
	public void endElement(String uri, String localName, String name) throws SAXException {
		// A node is added to the graph only when its element closes, after all of its Parent and
		// Child entries have been collected.
		try {
			if (name.equals("Treevolution"))
				;
			else if (name.equals("Node"))
				this.grafo.addNodo(this.nodo);
			else if (name.equals("Parent"))
				;
			else if (name.equals("Child"))
				;
			else
				throw new SAXException("Cierre de un elemento desconocido: </"+name+">.");
		}
		catch(ExcepcionGrafo eg) {
			throw new SAXException(eg.getMessage()+".");
		}
	}
}
