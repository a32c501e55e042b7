package controlador.principal;

import controlador.analizadores.AnalizadorFecha;
import controlador.analizadores.NewickParser;
import controlador.analizadores.PhyloXMLParser;
import controlador.analizadores.ToLParser;

import excepcion.ExcepcionAnalizador;
import excepcion.ExcepcionAnillo;
import excepcion.ExcepcionArbol;
import excepcion.ExcepcionCirculo;
import excepcion.ExcepcionColumna;
import excepcion.ExcepcionCuadro;
import excepcion.ExcepcionDiagramaBarras;
import excepcion.ExcepcionFila;
import excepcion.ExcepcionGrafo;
import excepcion.ExcepcionImagen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import modelo.grafo.Fecha;
import modelo.grafo.GrafoFecha;
import modelo.grafo.ToLNode;

import processing.core.PApplet;
import processing.core.PFont;

import vista.arbol.ArbolFecha;
import vista.arbol.ConjuntoArboles;
import vista.arbol.NodoArbol;
import vista.interfaz.barraDesplazamiento.BarraDesplazamientoHImagenExtremos;
import vista.interfaz.barraDesplazamiento.BarraDobleDesplazamientoHDeslizadorLateral;
import vista.interfaz.boton.BotonGiro;
import vista.interfaz.boton.BotonRectangular;
import vista.interfaz.botonera.Botonera;
import vista.interfaz.botonera.BotoneraColumnaExpresionRegularRectangular;
import vista.interfaz.cuadroTexto.CuadroTextoBordeRedondeado;
import vista.interfaz.utilidades.ParametrosFuente;
import vista.representacionGrafo.Anillo;
import vista.representacionGrafo.Circle;
import vista.representacionGrafo.Columna;
import vista.representacionGrafo.Coordenada;
import vista.representacionGrafo.CuadroLineal;
import vista.representacionGrafo.DiagramaBarras;
import vista.representacionGrafo.Fila;
import vista.representacionGrafo.InfoPosicionNodo;
import vista.representacionGrafo.InfoPosicionNodoCirculo;
import vista.representacionGrafo.InfoPosicionNodoCuadro;
import vista.representacionGrafo.Sector;

/*
 * Sketch de Processing que dibuja los árboles del tiempo. TreevolutionPanel lo crea,
 * lo inicia con init() y le da su tamaño con size(); la disposición de la ventana se
 * calcula siempre a partir de width y height, que cambian al redimensionar.
 *
 * Disposición: barra de herramientas arriba, lista de nodos a la izquierda, barras de
 * desplazamiento y diagrama de barras abajo, y el círculo (o el cuadro lineal) en el resto.
 */
public class TreevolutionApplet extends PApplet {

  private static final long serialVersionUID = 1L;

  /** Anchura de la columna de la lista de nodos, altura de la barra de herramientas y de la franja inferior */
  static final int ANCHO_LISTA = 220, ALTO_HERRAMIENTAS = 40, ALTO_INFERIOR = 150;
  /** Margen entre el círculo o el cuadro y el borde de la zona de dibujo (sitio para las etiquetas) */
  static final int MARGEN_VISTA = 30;
  static final int TAM_FUENTE = 11, ANCHO_MAX_ETIQUETA = 100;
  /** Distancia en píxeles a la que el cursor alcanza un nodo o el borde de un sector */
  static final int DISTANCIA_CURSOR = 5;
  /** Posiciones de la barra de distorsión: base de 1 (sin distorsión) a 3, de 0.1 en 0.1 */
  static final int NUM_POS_DISTORSION = 21;

  /** Fuente de todos los textos de la ventana */
  PFont fuente;

  /** Fichero elegido en el diálogo; se carga en draw() para no dibujar un árbol a medias */
  volatile File archivoPendiente;

  GrafoFecha grafo;
  ConjuntoArboles arboles;
  /** Posición (0..1) del centro del hueco de cada nodo dentro de su sector o fila */
  Hashtable<String, Float> fraccionNodo;
  /** Posición de cada nodo visible, tomada de los anillos y sectores (o columnas y filas) actuales */
  Hashtable<String, InfoPosicionNodo> posiciones = new Hashtable<String, InfoPosicionNodo>();
  /** Etiqueta de cada nodo visible, según las opciones actuales */
  Hashtable<String, String> etiquetas;

  Circle circulo;
  int centroX, centroY;
  CuadroLineal cuadro;
  /** Fila de cada árbol del cuadro lineal, por el identificador de su raíz */
  Hashtable<String, Fila> filas;
  /** Tamaño de la ventana con el que se construyeron las vistas */
  int anchoVistas, altoVistas;

  /** Botones de la barra de herramientas; los de opción quedan pulsados mientras su opción está activa */
  BotonRectangular botonAbrir, botonVista, botonNombres, botonTaxonomia, botonIds, botonInternos;
  BotonRectangular[] herramientas, opciones;
  BotonRectangular botonAlfabetico, botonAscendente, botonDescendente;
  BotoneraColumnaExpresionRegularRectangular botonera;
  BarraDesplazamientoHImagenExtremos barraDistorsion;
  BarraDobleDesplazamientoHDeslizadorLateral barraFechas;
  BotonGiro botonGiro;
  /** Sector cuyo borde final se está arrastrando, o -1 */
  int sectorArrastrado = -1;

  String idSeleccionado;
  CuadroTextoBordeRedondeado cuadroInfo, cuadroMensaje;
  DiagramaBarras diagrama;

  public void setup() {
    fuente = createFont("SansSerif", 12);
    botonAbrir = new BotonRectangular("Open", 10, 9, 70, 22, this, fuente);
    botonVista = new BotonRectangular("Linear view", 90, 9, 100, 22, this, fuente);
    botonNombres = new BotonRectangular("Names", 230, 9, 75, 22, this, fuente);
    botonTaxonomia = new BotonRectangular("Taxonomy", 310, 9, 90, 22, this, fuente);
    botonIds = new BotonRectangular("Ids", 405, 9, 50, 22, this, fuente);
    botonInternos = new BotonRectangular("Hide internal", 460, 9, 110, 22, this, fuente);
    opciones = new BotonRectangular[] {botonVista, botonNombres, botonTaxonomia, botonIds, botonInternos};
    herramientas = new BotonRectangular[] {botonAbrir, botonVista, botonNombres, botonTaxonomia, botonIds, botonInternos};
    botonNombres.pulsar();
    botonTaxonomia.pulsar();
    botonIds.pulsar();
  }

  /** El diálogo de selectInput llama a este método desde otro hilo */
  public void archivoSeleccionado(File archivo) {
    if (archivo != null)
      archivoPendiente = archivo;
  }

  public void draw() {
    background(255);
    if (archivoPendiente != null) {
      File archivo = archivoPendiente;
      archivoPendiente = null;
      cargar(archivo);
    }
    else if (grafo != null && (width != anchoVistas || height != altoVistas)) {
      try {
        crearVistas();
      }
      catch (ExcepcionCirculo | ExcepcionCuadro | ExcepcionFila | ExcepcionImagen e) {
        mostrarMensaje(e.getMessage());
      }
    }
    if (grafo != null) {
      calcularPosiciones();
      if (botonVista.getPulsado())
        dibujarCuadro();
      else
        dibujarCirculo();
      dibujarArbol();
      dibujarControles();
    }
    for (BotonRectangular boton : herramientas)
      boton.dibujar();
    if (cuadroMensaje != null)
      cuadroMensaje.dibujar();
  }

  // ************************************************************************
  // Carga de un fichero

  /** Lee el fichero, construye sus árboles y vistas; si algo falla muestra el mensaje y deja el árbol anterior */
  void cargar(File archivo) {
    GrafoFecha grafoAnterior = grafo;
    ConjuntoArboles arbolesAnteriores = arboles;
    Hashtable<String, Float> fraccionAnterior = fraccionNodo;
    String seleccionAnterior = idSeleccionado;
    try {
      GrafoFecha g = analizar(archivo);
      g.verificarGrafo();
      ConjuntoArboles conjunto = ArbolFecha.getSubarbolesNodosRaiz(g);
      conjunto.addConjuntoArboles(ArbolFecha.getSubarbolesNodosMultiplesPadres(g));
      grafo = g;
      arboles = conjunto;
      fraccionNodo = new Hashtable<String, Float>();
      for (String idRaiz : arboles.getIdNodosRaiz()) {
        ArbolFecha arbol = (ArbolFecha) arboles.getArbol(idRaiz);
        repartirFraccion(arbol, arbol.getNodoRaiz(), 0, 1);
      }
      idSeleccionado = null;
      crearVistas();
      cuadroMensaje = null;
    }
    catch (ExcepcionAnalizador | ExcepcionGrafo | ExcepcionArbol | ExcepcionCirculo | ExcepcionCuadro
        | ExcepcionFila | ExcepcionImagen | IOException e) {
      grafo = grafoAnterior;
      arboles = arbolesAnteriores;
      fraccionNodo = fraccionAnterior;
      idSeleccionado = seleccionAnterior;
      mostrarMensaje(e.getMessage());
    }
  }

  /** Elige el analizador por el formato: Newick, o XML según su elemento raíz */
  GrafoFecha analizar(File archivo) throws ExcepcionAnalizador, IOException {
    String ruta = archivo.getAbsolutePath();
    String texto = new String(Files.readAllBytes(archivo.toPath()), "UTF-8").trim();
    Matcher raiz = Pattern.compile("<([A-Za-z_][^\\s/>]*)").matcher(texto);
    GrafoFecha g;
    if (!texto.startsWith("<") || !raiz.find())
      g = new NewickParser().parse(ruta);
    else if (raiz.group(1).equals("phyloxml"))
      g = new PhyloXMLParser().parse(ruta);
    else if (raiz.group(1).equals("TREE"))
      g = new ToLParser().parse(ruta);
    else
      g = new AnalizadorFecha().analizar(ruta);
    if (g == null)
      throw new ExcepcionAnalizador("No se ha podido leer el árbol Newick del fichero " + archivo.getName());
    return g;
  }

  /** Los hijos se reparten el hueco del padre según su anchura en hojas */
  void repartirFraccion(ArbolFecha arbol, NodoArbol nodo, float inicio, float fin) {
    fraccionNodo.put(nodo.getId(), (inicio + fin) / 2);
    float hueco = (fin - inicio) / arbol.getSumaAnchuraHijos(nodo.getId());
    for (String idHijo : nodo.getIdHijos()) {
      NodoArbol hijo = arbol.getNodo(idHijo);
      float anchura = hueco * hijo.getAnchuraSubarbol();
      repartirFraccion(arbol, hijo, inicio, inicio + anchura);
      inicio += anchura;
    }
  }

  /** Número de anillos (o columnas): una unidad de fecha por cada uno */
  int numUnidades() {
    return (int) grafo.getMaxValorOrdenacion() - grafo.getMinValorOrdenacion() + 1;
  }

  /** Construye el círculo, el cuadro lineal y los controles con el tamaño actual de la ventana */
  void crearVistas() throws ExcepcionCirculo, ExcepcionCuadro, ExcepcionFila, ExcepcionImagen {
    int anchoZona = width - ANCHO_LISTA;
    int altoZona = height - ALTO_HERRAMIENTAS - ALTO_INFERIOR;
    int numUnidades = numUnidades();
    int cX = ANCHO_LISTA + anchoZona / 2;
    int cY = ALTO_HERRAMIENTAS + altoZona / 2;
    int radio = min(anchoZona, altoZona) / 2 - MARGEN_VISTA;
    Vector<String> idArboles = arboles.getIdNodosRaiz();
    Circle c = new Circle(cX, cY, radio, numUnidades, idArboles.size(), 0, idArboles);
    c.ponderarAnchoSectores(arboles.getAnchurasArboles(), arboles.getSumaAnchuras());
    int xCuadro = ANCHO_LISTA + MARGEN_VISTA;
    int yCuadro = ALTO_HERRAMIENTAS + MARGEN_VISTA;
    int altoCuadro = altoZona - 2 * MARGEN_VISTA;
    CuadroLineal cl = new CuadroLineal(xCuadro, yCuadro, anchoZona - 2 * MARGEN_VISTA - ANCHO_MAX_ETIQUETA, altoCuadro, numUnidades);
    // Una fila por árbol, de altura proporcional a su anchura en hojas
    Hashtable<String, Fila> f = new Hashtable<String, Fila>();
    int yFila = yCuadro;
    for (String idRaiz : idArboles) {
      int alto = altoCuadro * (Integer) arboles.getAnchurasArboles().get(idRaiz) / arboles.getSumaAnchuras();
      f.put(idRaiz, new Fila(yFila, alto));
      yFila += alto;
    }
    circulo = c;
    centroX = cX;
    centroY = cY;
    cuadro = cl;
    filas = f;
    anchoVistas = width;
    altoVistas = height;

    int yInferior = height - ALTO_INFERIOR;
    barraFechas = new BarraDobleDesplazamientoHDeslizadorLateral(ANCHO_LISTA + 60, yInferior + 50, 300, numUnidades,
        grafo.getMinValorOrdenacion(), this, fuente);
    barraDistorsion = new BarraDesplazamientoHImagenExtremos(ANCHO_LISTA + 60, yInferior + 95, 200, NUM_POS_DISTORSION,
        "lib/data/distorsionMinima.gif", "lib/data/distorsionMaxima.gif", this);
    // La barra empieza en la distorsión por omisión del círculo
    barraDistorsion.setPosicionDeslizador(ANCHO_LISTA + 60 + round((c.getDistorsionOjoDePez() - 1) * 100));
    botonGiro = new BotonGiro("Rotate", Coordenada.calcularX(radio, 0, cX, cY), Coordenada.calcularY(radio, 0, cX, cY),
        cX + radio + 10, cY - radio, cX, cY, "lib/data/botonGiro.gif", "lib/data/botonGiro.gif", "lib/data/botonGiro.gif",
        "lib/data/botonGiro.gif", this, fuente);
    botonAlfabetico = new BotonRectangular("A-Z", width - 330, yInferior - 5, 50, 20, this, fuente);
    botonAscendente = new BotonRectangular("1-9", width - 275, yInferior - 5, 50, 20, this, fuente);
    botonDescendente = new BotonRectangular("9-1", width - 220, yInferior - 5, 50, 20, this, fuente);
    int altoLista = height - ALTO_HERRAMIENTAS - 110;
    botonera = new BotoneraColumnaExpresionRegularRectangular(20, ALTO_HERRAMIENTAS + 5, 20, height - 20, altoLista,
        ANCHO_LISTA - 40, 26, this, fuente, false, new Vector<String>(), grafo);
    botonera.setIdBotones(grafo.getIdNodosOrdenados(), grafo);
    if (idSeleccionado != null)
      seleccionar(idSeleccionado);
    else {
      cuadroInfo = null;
      diagrama = null;
    }
  }

  void mostrarMensaje(String mensaje) {
    cuadroMensaje = new CuadroTextoBordeRedondeado(mensaje, ANCHO_LISTA + 20, ALTO_HERRAMIENTAS + 20, this, fuente, 12,
        color(255, 230, 230, 230), color(200, 0, 0), color(128, 0, 0));
  }

  // ************************************************************************
  // Posiciones de los nodos

  /** Parte de la unidad de fecha (0..1) que la fecha ocupa dentro de su anillo o columna */
  static float fraccionFecha(Fecha f) {
    float dentro = (float) (f.getYear() - (int) f.getYear());
    if (f.getMes() != Fecha.MES_NO_ESPECIFICADO)
      dentro += (f.getMes() - 1) / 12f;
    if (f.getDia() != Fecha.DIA_NO_ESPECIFICADO)
      dentro += (f.getDia() - 1) / 372f;
    return dentro;
  }

  /** Anillo o columna de la fecha del nodo */
  int unidad(ToLNode nodo) {
    return (int) nodo.getFecha().getYear() - grafo.getMinValorOrdenacion();
  }

  /** Etiqueta del nodo según las opciones de la barra de herramientas, recortada */
  String etiqueta(ToLNode nodo) {
    return ParametrosFuente.recortarTexto(nodo.getLabel(botonInternos.getPulsado(), botonTaxonomia.getPulsado(),
        botonNombres.getPulsado(), botonIds.getPulsado()),
        fuente, TAM_FUENTE, ANCHO_MAX_ETIQUETA);
  }

  /** Sitúa cada nodo visible según los anillos y sectores (o columnas y filas) actuales */
  void calcularPosiciones() {
    // Se llenan tablas nuevas y se asignan completas al final: otro hilo que las lea ve las anteriores o las nuevas, nunca a medias
    Hashtable<String, InfoPosicionNodo> posiciones = new Hashtable<String, InfoPosicionNodo>();
    Hashtable<String, String> etiquetas = new Hashtable<String, String>();
    for (String id : grafo.getIdNodosOrdenados()) {
      ToLNode nodo = grafo.getNodo(id);
      int unidad = unidad(nodo);
      float dentro = fraccionFecha(nodo.getFecha());
      String idArbol = arboles.getIdNodoRaizArbolDeNodoConcreto(id);
      etiquetas.put(id, etiqueta(nodo));
      int anchoEtiqueta = ParametrosFuente.getAnchuraCadena(etiquetas.get(id), fuente, TAM_FUENTE);
      if (botonVista.getPulsado() && cuadro.esColumnaVisible(unidad)) {
        Columna columna = cuadro.getColumna(unidad);
        Fila fila = filas.get(idArbol);
        posiciones.put(id, new InfoPosicionNodoCuadro(columna.getCoordXInicio() + columna.getAnchura() * dentro,
            fila.getCoordYInicio() + (int) (fila.getAltura() * fraccionNodo.get(id)), fila, anchoEtiqueta));
      }
      else if (!botonVista.getPulsado() && circulo.esAnilloVisible(unidad)) {
        Anillo anillo = circulo.getAnillo(unidad);
        Sector sector = circulo.getSector(arboles.getPosArbol(idArbol));
        float angulo = sector.getCoordInicial().getAngulo() + sector.getAnchuraSector() * fraccionNodo.get(id);
        Coordenada coord = new Coordenada(anillo.getRadioInterno() + anillo.getAnchura() * dentro, angulo, centroX, centroY);
        posiciones.put(id, new InfoPosicionNodoCirculo(coord, sector, anchoEtiqueta));
      }
    }
    this.etiquetas = etiquetas;
    this.posiciones = posiciones;
  }

  /** Punto de la ventana del nodo, o null si su anillo o columna no es visible */
  int[] punto(String id) {
    InfoPosicionNodo p = posiciones.get(id);
    if (p instanceof InfoPosicionNodoCirculo) {
      Coordenada c = ((InfoPosicionNodoCirculo) p).getCoordenada();
      return new int[] {c.getX(), c.getY()};
    }
    if (p instanceof InfoPosicionNodoCuadro)
      return new int[] {(int) ((InfoPosicionNodoCuadro) p).getX(), ((InfoPosicionNodoCuadro) p).getY()};
    return null;
  }

  // ************************************************************************
  // Dibujo

  void dibujarCirculo() {
    noFill();
    for (int i = circulo.getNumPrimerAnilloVisible(); i <= circulo.getNumUltimoAnilloVisible(); i++) {
      Anillo anillo = circulo.getAnillo(i);
      if (anillo.estaSeleccionado()) {
        strokeWeight(anillo.getAnchura());
        stroke(255, 200, 0, 70);
        float diametro = anillo.getRadioInterno() * 2 + anillo.getAnchura();
        ellipse(centroX, centroY, diametro, diametro);
      }
      strokeWeight(1);
      stroke(190, 215, 240);
      ellipse(centroX, centroY, 2 * anillo.getRadioExterno(), 2 * anillo.getRadioExterno());
    }
    for (int i = 0; i < circulo.getNumSectores(); i++) {
      Sector sector = circulo.getSector(i);
      if (sector.estaSeleccionado()) {
        noStroke();
        fill(0, 160, 255, 30);
        arc(centroX, centroY, 2 * circulo.getRadio(), 2 * circulo.getRadio(),
            sector.getCoordInicial().getAngulo() - HALF_PI, sector.getCoordFinal().getAngulo() - HALF_PI);
      }
      stroke(150, 180, 220);
      strokeWeight(1);
      line(centroX, centroY, sector.getCoordInicial().getX(), sector.getCoordInicial().getY());
    }
    botonGiro.dibujar();
  }

  void dibujarCuadro() {
    for (int i = cuadro.getNumPrimeraColumnaVisible(); i <= cuadro.getNumUltimaColumnaVisible(); i++) {
      Columna columna = cuadro.getColumna(i);
      if (columna.estaSeleccionada()) {
        noStroke();
        fill(255, 200, 0, 70);
        rect(columna.getCoordXInicio(), cuadro.getCoordY(), columna.getAnchura(), cuadro.getAltura());
      }
      stroke(190, 215, 240);
      strokeWeight(1);
      line(columna.getCoordXFin(), cuadro.getCoordY(), columna.getCoordXFin(), cuadro.getCoordY() + cuadro.getAltura());
    }
    stroke(150, 180, 220);
    for (Fila fila : filas.values())
      line(cuadro.getCoordX(), fila.getCoordYInicio(), cuadro.getCoordX() + cuadro.getAnchura(), fila.getCoordYInicio());
  }

  /** Aristas de cada padre a cada hijo, nodos y etiquetas */
  void dibujarArbol() {
    for (String id : posiciones.keySet()) {
      ToLNode nodo = grafo.getNodo(id);
      int[] p = punto(id);
      strokeWeight((float) nodo.width);
      // La opacidad de la arista crece con la confianza del nodo
      float opacidad = 255;
      if (grafo.maxConfidence > grafo.minConfidence)
        opacidad = map((float) nodo.confidence, (float) grafo.minConfidence, (float) grafo.maxConfidence, 60, 255);
      stroke(40, 80, 140, opacidad);
      for (String idPadre : nodo.getIdPadres()) {
        int[] q = punto(idPadre);
        if (q != null)
          line(q[0], q[1], p[0], p[1]);
      }
    }
    textFont(fuente, TAM_FUENTE);
    strokeWeight(1);
    for (String id : posiciones.keySet()) {
      int[] p = punto(id);
      boolean seleccionado = id.equals(idSeleccionado);
      stroke(20, 60, 120);
      fill(seleccionado ? color(255, 140, 0) : color(255));
      ellipse(p[0], p[1], seleccionado ? 12 : 6, seleccionado ? 12 : 6);
      fill(seleccionado ? color(160, 60, 0) : color(30, 30, 60));
      text(etiquetas.get(id), p[0] + 6, p[1] - 4);
    }
    fill(0, 64, 128);
    textFont(fuente, 14);
    text(grafo.getNombre(), ANCHO_LISTA + 10, ALTO_HERRAMIENTAS + 15);
  }

  void dibujarControles() {
    botonera.dibujar();
    barraFechas.dibujar();
    barraDistorsion.dibujar();
    if (cuadroInfo != null)
      cuadroInfo.dibujar();
    if (diagrama != null) {
      diagrama.dibujar();
      botonAlfabetico.dibujar();
      botonAscendente.dibujar();
      botonDescendente.dibujar();
    }
  }

  // ************************************************************************
  // Selección de un nodo

  /** Resalta el nodo, marca su sector, su anillo y su columna, y muestra su información y sus hijos */
  void seleccionar(String id) {
    idSeleccionado = id;
    botonera.liberarBoton(botonera.getIndiceUltimoBotonPulsado(), mouseX, mouseY);
    botonera.pulsarBoton(botonera.getIndiceBoton(id));
    ToLNode nodo = grafo.getNodo(id);
    String idArbol = arboles.getIdNodoRaizArbolDeNodoConcreto(id);
    for (int i = 0; i < circulo.getNumSectores(); i++) {
      if (circulo.getSector(i).getId().equals(idArbol))
        circulo.getSector(i).seleccionar();
      else
        circulo.getSector(i).noSeleccionar();
    }
    int unidad = unidad(nodo);
    for (int i = 0; i < circulo.getNumAnillos(); i++) {
      if (i == unidad) {
        circulo.getAnillo(i).seleccionar();
        cuadro.getColumna(i).seleccionar();
      }
      else {
        circulo.getAnillo(i).noSeleccionar();
        cuadro.getColumna(i).noSeleccionar();
      }
    }
    String texto = nodo.getLabel() + "\n" + nodo.getFecha().getCadenaFecha(grafo.getMaxValorOrdenacion());
    if (nodo.description != null && nodo.description.length() > 0)
      texto += "\n" + nodo.description;
    cuadroInfo = new CuadroTextoBordeRedondeado(texto, width - 200, ALTO_HERRAMIENTAS + 10, this, fuente, 12,
        color(230, 245, 255, 220), color(0, 128, 192), color(0, 64, 128));
    // Diagrama con una barra por hijo: su número de hojas
    diagrama = null;
    Vector<String> idHijos = nodo.getIdHijos();
    if (idHijos.size() > 0) {
      Vector<String> ids = new Vector<String>();
      Vector<Float> valores = new Vector<Float>();
      for (String idHijo : idHijos) {
        ids.add(grafo.getNodo(idHijo).getLabel());
        valores.add((float) grafo.getNumHojas(idHijo));
      }
      try {
        // Barra estrecha: el tamaño de sus textos crece con su anchura
        diagrama = new DiagramaBarras(width - 330, height - 55, min(200, 14 * ids.size()), 60, ids.size(), ids, valores,
            color(0, 140, 255), this, fuente);
      }
      catch (ExcepcionDiagramaBarras e) {
        mostrarMensaje(e.getMessage());
      }
    }
  }

  /** Nodo dibujado bajo el cursor, o null */
  String nodoBajoCursor() {
    for (String id : posiciones.keySet()) {
      int[] p = punto(id);
      if (dist(p[0], p[1], mouseX, mouseY) <= DISTANCIA_CURSOR)
        return id;
    }
    return null;
  }

  // ************************************************************************
  // Ratón y teclado

  public void mouseMoved() {
    actualizarControles();
    if (grafo == null)
      return;
    try {
      if (botonVista.getPulsado()) {
        if (mouseX >= cuadro.getCoordX() && mouseX < cuadro.getCoordX() + cuadro.getAnchura()
            && mouseY >= cuadro.getCoordY() && mouseY <= cuadro.getCoordY() + cuadro.getAltura())
          cuadro.setAnchuraColumnasOjoDePez(mouseX);
        else
          cuadro.igualarAnchoColumnas();
      }
      else {
        float radio = Coordenada.calcularRadio(mouseX, mouseY, centroX, centroY);
        if (radio < circulo.getRadio())
          circulo.setFisheyeRingWidths((int) radio);
        else
          circulo.igualarAnchoAnillos();
      }
    }
    catch (ExcepcionAnillo | ExcepcionCirculo | ExcepcionColumna | ExcepcionCuadro e) {
      mostrarMensaje(e.getMessage());
    }
  }

  /** Resalta los controles bajo el cursor */
  void actualizarControles() {
    for (BotonRectangular boton : herramientas)
      boton.actualizar(mouseX, mouseY);
    if (grafo == null)
      return;
    botonera.actualizar(mouseX, mouseY);
    barraFechas.actualizar(mouseX, mouseY);
    barraDistorsion.actualizar(mouseX, mouseY);
    botonGiro.actualizar(mouseX, mouseY);
    if (diagrama != null) {
      diagrama.actualizar(mouseX, mouseY);
      botonAlfabetico.actualizar(mouseX, mouseY);
      botonAscendente.actualizar(mouseX, mouseY);
      botonDescendente.actualizar(mouseX, mouseY);
    }
  }

  public void mousePressed() {
    actualizarControles();
    if (botonAbrir.estaCursorEncima(mouseX, mouseY)) {
      botonAbrir.pulsar();
      return;
    }
    for (BotonRectangular opcion : opciones) {
      if (opcion.estaCursorEncima(mouseX, mouseY)) {
        if (opcion.getPulsado())
          opcion.liberar(mouseX, mouseY);
        else
          opcion.pulsar();
        return;
      }
    }
    if (grafo == null)
      return;
    try {
      if (diagrama != null && pulsarOrdenacion())
        return;
    }
    catch (ExcepcionDiagramaBarras e) {
      mostrarMensaje(e.getMessage());
    }
    String idNodo = nodoBajoCursor();
    if (botonera.cursorEncimaBotonAnchura(mouseX, mouseY))
      botonera.pulsarBotonAnchura();
    else if (botonera.cursorEncimaDeslizadorBarra(mouseX, mouseY))
      botonera.setDeslizadorPulsado(true);
    else if (botonera.getIndiceBotonResaltado() != Botonera.NO_INDICE_BOTONERA)
      seleccionar(botonera.getIdBotonResaltado());
    else if (barraDistorsion.cursorEncimaDeslizador(mouseX, mouseY))
      barraDistorsion.setDeslizadorPulsado(true);
    else if (barraFechas.cursorEncimaDeslizador1(mouseX, mouseY))
      barraFechas.setDeslizador1Pulsado(true);
    else if (barraFechas.cursorEncimaDeslizador2(mouseX, mouseY))
      barraFechas.setDeslizador2Pulsado(true);
    else if (barraFechas.cursorEncimaDeslizadorCentral(mouseX, mouseY))
      barraFechas.setDeslizadorCentralPulsado(true);
    else if (!botonVista.getPulsado() && botonGiro.estaCursorEncima(mouseX, mouseY))
      botonGiro.pulsar();
    else if (idNodo != null)
      seleccionar(idNodo);
    else if (!botonVista.getPulsado() && circulo.getNumSectores() > 1)
      sectorArrastrado = sectorBajoCursor();
  }

  /** Ordena el diagrama con el botón que esté bajo el cursor */
  boolean pulsarOrdenacion() throws ExcepcionDiagramaBarras {
    if (botonAlfabetico.estaCursorEncima(mouseX, mouseY))
      diagrama.ordenarBarrasAlfabeticamente();
    else if (botonAscendente.estaCursorEncima(mouseX, mouseY))
      diagrama.ordenarBarrasValorAscendente();
    else if (botonDescendente.estaCursorEncima(mouseX, mouseY))
      diagrama.ordenarBarrasValorDescendente();
    else
      return false;
    return true;
  }

  /** Sector cuyo borde final está junto al cursor, dentro del círculo, o -1 */
  int sectorBajoCursor() {
    float radio = Coordenada.calcularRadio(mouseX, mouseY, centroX, centroY);
    if (radio >= circulo.getRadio())
      return -1;
    float angulo = Coordenada.calcularAngulo(mouseX, mouseY, centroX, centroY);
    for (int i = 0; i < circulo.getNumSectores(); i++) {
      float diferencia = Coordenada.normalizarAngulo(angulo - circulo.getSector(i).getCoordFinal().getAngulo() + PI) - PI;
      if (abs(diferencia) * radio <= DISTANCIA_CURSOR)
        return i;
    }
    return -1;
  }

  public void mouseDragged() {
    if (grafo == null)
      return;
    botonera.actualizar(mouseX, mouseY);
    try {
      if (barraDistorsion.getDeslizadorPulsado()) {
        barraDistorsion.actualizar(mouseX, mouseY);
        float base = 1 + barraDistorsion.getNumPosActual() / 10f;
        circulo.setDistorsionOjoDePez(base);
        cuadro.setDistorsionOjoDePez(base);
      }
      if (barraFechas.getDeslizador1Pulsado() || barraFechas.getDeslizador2Pulsado()
          || barraFechas.getDeslizadorCentralPulsado()) {
        barraFechas.actualizar(mouseX, mouseY);
        // El deslizador muestra las fechas al revés: el primero la mayor
        int numUnidades = numUnidades();
        int primera = numUnidades - 1 - barraFechas.getNumPosActualDeslizador2();
        int ultima = numUnidades - 1 - barraFechas.getNumPosActualDeslizador1();
        circulo.setIntervaloAnillosVisible(primera, ultima);
        cuadro.setIntervaloColumnasVisible(primera, ultima);
      }
      float angulo = Coordenada.calcularAngulo(mouseX, mouseY, centroX, centroY);
      if (botonGiro.getPulsado()) {
        circulo.setAnguloInicial(angulo);
        botonGiro.setAngulo(angulo);
      }
      if (sectorArrastrado >= 0) {
        // El ángulo del cursor se lleva a la vuelta del borde, que puede pasar de 2*PI
        float fin = circulo.getSector(sectorArrastrado).getCoordFinal().getAngulo();
        circulo.setSectorFinalAngle(angulo + TWO_PI * round((fin - angulo) / TWO_PI), sectorArrastrado);
      }
    }
    catch (ExcepcionCirculo | ExcepcionAnillo | ExcepcionCuadro | ExcepcionColumna e) {
      mostrarMensaje(e.getMessage());
    }
  }

  public void mouseReleased() {
    if (botonAbrir.getPulsado()) {
      botonAbrir.liberar(mouseX, mouseY);
      selectInput("Open a tree", "archivoSeleccionado");
    }
    if (grafo == null)
      return;
    botonera.liberarBotonAnchura(mouseX, mouseY);
    botonera.setDeslizadorPulsado(false);
    barraDistorsion.setDeslizadorPulsado(false);
    barraFechas.setDeslizador1Pulsado(false);
    barraFechas.setDeslizador2Pulsado(false);
    barraFechas.setDeslizadorCentralPulsado(false);
    botonGiro.liberar(mouseX, mouseY);
    sectorArrastrado = -1;
  }

  public void keyPressed() {
    if (botonera == null)
      return;
    if (key == BACKSPACE)
      botonera.eliminarCaracterExpresionCondicional(mouseX, mouseY);
    else if (key != CODED && key >= ' ')
      botonera.addCaracterExpresionCondicional(key, mouseX, mouseY);
  }
}
