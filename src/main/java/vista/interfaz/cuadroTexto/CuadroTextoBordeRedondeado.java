package vista.interfaz.cuadroTexto;

import java.util.StringTokenizer;

import processing.core.PApplet;
import processing.core.PFont;

import vista.interfaz.utilidades.ParametrosFuente;

/**
 * Cuadro de texto con el borde RECTO pero con las esquinas redondeadas
 */
public class CuadroTextoBordeRedondeado extends CuadroTexto
{


	//CONSTRUCTOR CON LOS DATOS NECESARIOS EN ESTE CASO
	public CuadroTextoBordeRedondeado(String miTitulo, String miTextoPie, String miTexto, int miX, int miY,
									PApplet miVentana, PFont miFuente, int myFontSize, 
									int miColorFondo, int miColorBorde, int miColorTexto)
	{
		// The colors must be assigned after super, because the title color is derived from
		// colorTexto through ventana.
		super(miTitulo, miTextoPie, miTexto, miX, miY, miVentana, miFuente, myFontSize);
		
		//Colores (se pasan directamente como int)
        colorFondo = miColorFondo;
        colorBorde = miColorBorde; 
        colorTexto = miColorTexto;
		
		//Color para el título, derivado del color del texto
		colorTitulo = ventana.color((int)ventana.red(colorTexto-20), (int)ventana.green(colorTexto-20),
									(int)ventana.blue(colorTexto-20), (int)ventana.alpha(colorTexto));
		
		//Si la fuente es de tamaño impar y hay más de una línea, título o pie, la hacemos par
		if (fontSize%2 != 0 && (getNumLineas(texto) > 1 || miTitulo != null || miTextoPie != null)) fontSize++;
		
		//Margen horizontal lateral en la caja de texto
		margenLateralTexto = fontSize;
		
		// adjustSize reads margenLateralTexto and fontSize, so both must be set before this call.
		adjustSize();
		
		// Same result as setX and setY, set directly without calling them.
		textoX = x + margenLateralTexto;
		//El 0.9 (casi 1) es porque el texto en Processing se escribe hacia arriba desde la base que define el propio punto y. Si hay título, el texto empieza dos fontzie más abajo
		textoY = y + (int)(0.9F*fontSize);
		if (titulo != null) textoY = textoY + 2*fontSize;
    
	}

    /**
     * Constructor que solo permite mostrar el texto sin título ni texto pie (el método anterior llamado con ellos sin asignar)
     * @param miTexto texto principal
     */
	public CuadroTextoBordeRedondeado(String miTexto, int miX, int miY,
										PApplet miVentana, PFont miFuente, int myFontSize, 
										int miColorFondo, int miColorBorde, int miColorTexto)
	{
		this(null, null, miTexto, miX, miY, miVentana, miFuente, myFontSize, miColorFondo, miColorBorde, miColorTexto);
	}
	
	
	//El tamaño de la caja del texto depende del número de líneas y longitud máxima del texto
	@Override
	protected void adjustSize()
	{
        
        // texto must not be null, because StringTokenizer rejects a null string. Empty text gives
        // 0 lines and a width of 0.
        StringTokenizer lineas = new StringTokenizer(texto, "\n");
    	int numLineas = lineas.countTokens();
    	int maxAnchoLinea = 0;
    	for (int i = 0; i < numLineas; i++)
    	{
    		String linea = lineas.nextToken(); //Linea actual
    		int anchoLineaActual = ParametrosFuente.getAnchuraCadena(linea, fuente, fontSize);
    		if (maxAnchoLinea < anchoLineaActual) maxAnchoLinea = anchoLineaActual;
    	}
    	
    	//El ancho de la caja del título también se tiene en cuenta para el ancho máximo
    	if (titulo != null)
    	{
    		int anchoTitulo = ParametrosFuente.getAnchuraCadena(titulo, fuente, titleFontSize);
    		if (maxAnchoLinea < anchoTitulo) maxAnchoLinea = anchoTitulo;
    	}
    	
    	
    	//Hago lo mismo con el texto del pie
    	if (textoPie != null) 
    	{
    		int anchoTextoPie = ParametrosFuente.getAnchuraCadena(textoPie, fuente, footnoteTextFontSize);
    		if (maxAnchoLinea < anchoTextoPie) maxAnchoLinea = anchoTextoPie;
    	}
        
    	//Cálculo del ancho y altura final de la caja de texto
    	//Además del margén, el ancho del texto se multiplica por 1.06
        ancho = 2*margenLateralTexto + (int)(1.06F*maxAnchoLinea);
        // A single line gets exactly fontSize. With 0 lines alto becomes 0. Example: 3 lines at 12
        // give 3*(int)18.6 = 54.
        if (numLineas == 1) //Si solo tiene una linea, le doy como altura el mismo valor que al fontsize
        	alto = fontSize;
        else //Si tiene mas de una linea, cada una ocupa el tamaño de fuente mas un 55% como espacio para los saltos de línea
        	alto = numLineas*(int)(1.55F*fontSize);
        
        //En su caso, le sumo a la altura 1.1 veces la fuente normal para el título
        if (titulo != null) alto = alto + (int)(1.1F*fontSize);
        //En su caso, le sumo dos veces la fuente normal para el pie
        if (textoPie != null) alto = alto + 2*fontSize;        
	}
	
	//CENTRAR VENTANA. (El borde está centrado a la profundidad de todo el ancho del trazo)
	@Override
	public void centrar()
	{
		// Half of the fontSize+1 stroke drawn around the rectangle. Example: at 12 it is 7.
		int tamExteriorBorde = fontSize/2 + 1;
		//Coordenadas donde debe estar el origen para que el cuadro esté centrado
		setX(ventana.width/2-ancho/2 - tamExteriorBorde);
	    setY(ventana.height/2-alto/2 - tamExteriorBorde);
	}
	
	//GESTOR DE ACTIVACIÓN
	
	@Override
	public boolean estaCursorEncima(int cursorX, int cursorY) 
	{
		boolean cursorEncima = false;
		//El cursor está encima del cuadro si está por dentro de las coordenadas
   		int tamExteriorBorde = fontSize/2 + 1;
	   	// Bounds are exclusive. The area extends tamExteriorBorde on each side, covering the outer
	   	// half of the thick stroke.
	   	if(cursorX > x - tamExteriorBorde && cursorX < (x+ancho) + tamExteriorBorde &&
	   	    cursorY > y - tamExteriorBorde && cursorY < (y+alto) + tamExteriorBorde)
	    		cursorEncima = true;
	   	else cursorEncima = false;
	   	return cursorEncima;
	}
	
	
	//MÉTODO DIBUJAR
	@Override
	public void dibujar()
	{
		  
		//Marco el borde exterior pintando un cajón con un trazo grueso del color del fondo
		ventana.smooth();
		// The stroke is centered on the rectangle edge. Round joins give the rounded outer
		// corners.
		ventana.strokeJoin(ventana.ROUND);
		ventana.strokeWeight(fontSize+1);
		ventana.stroke(colorFondo);
		ventana.noFill();
		ventana.rect(x, y, ancho, alto);
		
		//Lleno de color de fondo la caja del texto, pero solo si hay mas de una linea o si incluye título o pie
		if (getNumLineas(texto) > 1 || titulo != null || textoPie != null)
		{
			ventana.noStroke(); //por si acaso
			ventana.fill(colorFondo);
			// The inner rectangle starts at the inner edge of the thick stroke. Example: at 12 it
			// is inset by 7 and shrunk by 13 in each dimension.
			int anchoBordeExterior = fontSize+1;
			int tamInteriorBorde = fontSize/2 + 1;
			ventana.smooth();
			ventana.rect(x + tamInteriorBorde, y + tamInteriorBorde, 
					ancho - anchoBordeExterior, alto - anchoBordeExterior);
		}
		    		
		//IMPRIMIMOS TEXTO PRINCIPAL (ya calculado en textoX y textoY)
	   	ventana.textFont(fuente, fontSize);
	   	ventana.fill(colorTexto); //Color del texto del cuadro
	   	// textoY is a baseline. Newlines in texto are drawn as separate lines.
	   	ventana.text(texto, textoX, textoY);
		
		//IMPRIMO  TÍTULO y NOTA AL PIE (si se ha especificado dicho parámetro)
		if (titulo != null)
		{
			ventana.textFont(fuente, titleFontSize);
		    ventana.fill(colorTitulo); //Color del título
		    // The title baseline is placed one fontSize below the top edge, above the shifted main
		    // text.
		    ventana.text(titulo, textoX, y + fontSize);
		}
		
		if (textoPie != null)
		{
			ventana.textFont(fuente, footnoteTextFontSize);
		    ventana.fill(colorTexto); //Color del texto del cuadro
		    // The footnote baseline sits on the bottom edge of the rectangle.
		    ventana.text(textoPie, textoX, y + alto);
		}
		
		
		//Bordes: lados rectos y esquinas redondeadas con el color del borde
		ventana.strokeWeight(fontSize/3); //Grosor de las líneas y curvas del borde
		ventana.stroke(colorBorde);
		ventana.noFill();
		
		
	    // Half the thick stroke, rounded up, so the lines run along its outer edge. Example: at 12
	    // it is 6.
	    int margenBorde = (fontSize+1)/2;
	    ventana.smooth();
	    ventana.line(x, y+alto + margenBorde, x+ancho, y+alto + margenBorde); //Abajo
	    ventana.line(x, y - margenBorde, x+ancho, y - margenBorde);//Arriba
	    ventana.line(x - margenBorde, y, x - margenBorde, y + alto); //Izquierda
	    ventana.line(x+ancho + margenBorde, y, x+ancho + margenBorde, y + alto); //Derecha
	    
	    //Arcos de las esquinas. Uso margenBorde que es el radio mas alla del borde recto
        ventana.arc(x, y, margenBorde, margenBorde, PApplet.PI, 3*PApplet.HALF_PI); //sup izquierda
        ventana.arc(x+ancho, y, margenBorde, margenBorde, 3*PApplet.HALF_PI, PApplet.TWO_PI); //sup derecha
        ventana.arc(x+ancho, y+alto, margenBorde, margenBorde, 0.0F, PApplet.HALF_PI); //inf derecha
        ventana.arc(x, y+alto, margenBorde, margenBorde, PApplet.HALF_PI, PApplet.PI); //inf izquierda
		
        // Smoothing is left off for whatever is drawn next.
        ventana.noSmooth(); //Desactivo el suavizado al terminar
	}

}
